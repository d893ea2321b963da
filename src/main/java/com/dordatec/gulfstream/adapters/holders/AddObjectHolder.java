/*
 * Builds two buttons whose labels begin with an inline icon followed by localized text, wires both
 * to the one listener the caller supplies, and hides the device button. It binds no item, as the
 * Void type parameter shows.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;

public class AddObjectHolder extends BaseHolder<Void> {

    private final Button btnAddObject;
    private final Button btnAddDevice;

    public AddObjectHolder(ViewGroup parent, View.OnClickListener addClickListener) {
        super(R.layout.item_add_object, parent);
        btnAddObject = itemView.findViewById(R.id.btn_add_object);
        btnAddDevice = itemView.findViewById(R.id.btn_add_device);

        // Object button
        SpannableString ss = new SpannableString("*");
        // The "*" is a single placeholder character that the ImageSpan covers, so the icon is
        // drawn in its place instead of the asterisk.
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_add_object);
        // An ImageSpan draws its drawable at the drawable's bounds, so they must be set; here the
        // icon is 21 dp square, converted to pixels for the screen density.
        d.setBounds(0, 0, UiHelper.dpToPx(getContext(), 21), UiHelper.dpToPx(getContext(), 21));
        ss.setSpan(new ImageSpan(d), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder(ss);
        // Two spaces separate the icon from the label text.
        sb.append("  ");
        sb.append(getContext().getString(R.string.add_object));
        btnAddObject.setText(sb);

        // Device button
        ss = new SpannableString("*");
        d = ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_add_camera);
        // The camera icon gets a non-square 18 by 24 dp box.
        d.setBounds(0, 0, UiHelper.dpToPx(getContext(), 18), UiHelper.dpToPx(getContext(), 24));
        ss.setSpan(new ImageSpan(d), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb = new SpannableStringBuilder(ss);
        sb.append("  ");
        sb.append(getContext().getString(R.string.add_device));
        btnAddDevice.setText(sb);

        btnAddObject.setOnClickListener(addClickListener);
        // Both buttons share one listener, so the receiver has to tell them apart by the clicked
        // view, for example by its id.
        btnAddDevice.setOnClickListener(addClickListener);

        // GONE takes the device button out of the layout, so it uses no space.
        btnAddDevice.setVisibility(View.GONE);
    }

}
