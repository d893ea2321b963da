/*
 * Binds a collapsible Section header with a title, an optional coloured subtitle, a hint button
 * and an arrow that shows whether the section is expanded. A tap flips the expand flag on the
 * model, animates the arrow and notifies the listener. The hint button opens HintActivity with the
 * section's hint.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.info.Section;
import com.dordatec.gulfstream.screens.utils.HintActivity;
import com.dordatec.gulfstream.utils.FontUtils;

public class SectionHolder extends BaseHolder<Section> {

    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final ImageViewEx btnHint;
    private final ImageView ivArrow;

    private final OnSectionClickListener sectionClickListener;

    public SectionHolder(ViewGroup parent, OnSectionClickListener listener) {
        super(R.layout.item_section, parent);
        this.sectionClickListener = listener;
        this.tvTitle = itemView.findViewById(R.id.tv_title);
        this.tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        this.btnHint = itemView.findViewById(R.id.btn_hint);
        this.ivArrow = itemView.findViewById(R.id.iv_arrow);

        itemView.setOnClickListener(itemClickListener);
        btnHint.setOnClickListener(helpClickListener);
    }

    @Override
    public void update(Section section) {
        super.update(section);

        tvTitle.setText(section.getTitle());

        // The subtitle is hidden when its text is null or empty.
        tvSubTitle.setVisibility((TextUtils.isEmpty(section.getSubTitle())) ? View.GONE : View.VISIBLE);
        tvSubTitle.setText(section.getSubTitle());
        tvSubTitle.setTextColor(ContextCompat.getColor(getContext(), section.getSubTitleColorId()));
        // The ruble symbol becomes red when the subtitle colour is red, and gray7 in any other
        // case.
        FontUtils.setFontToRubleSymbol(getContext(), tvSubTitle, tvSubTitle.getTextSize(), R.font.roboto_regular, section.getSubTitleColorId() != R.color.red ? R.color.gray7 : R.color.red);

        btnHint.setVisibility((TextUtils.isEmpty(section.getHint())) ? View.GONE : View.VISIBLE);

        // The angles are 0 when expanded and 180 when collapsed, the same ones the click animation
        // targets.
        ivArrow.setRotation(section.isExpand() ? 0 : 180);

        // A section with no children can't be tapped and shows no arrow.
        itemView.setClickable(!section.getChildren().isEmpty());

        ivArrow.setVisibility(section.getChildren().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Section section = getObject();
            // The flag is flipped on the model before the listener runs, so the listener already
            // sees the new state.
            section.setExpand(!section.isExpand());
            // Only a target angle is given, so the rotation animates from the arrow's current
            // angle.
            ObjectAnimator.ofFloat(ivArrow, "rotation", section.isExpand() ? 0 : 180).setDuration(200).start();
            if (sectionClickListener != null) {
                sectionClickListener.onClick(section);
            }
        }
    };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the holder's context to be an Activity, or it throws
            // ClassCastException. The hint button's inner image view is passed along with the hint
            // text and icon.
            HintActivity.show((Activity) getContext(), getObject().getHint(), R.drawable.icon_questionmark_on, btnHint.getMainImageView());
        }
    };

    public interface OnSectionClickListener {
        void onClick(Section section);
    }


}
