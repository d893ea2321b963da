/*
 * Lets the user pick a whole number from an inclusive range. show() stores start, end and the
 * current value. onCreateDialog turns each number in the range into a list item whose id is the
 * number. OK broadcasts the chosen number under "value"; both buttons close the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.decorations.MaterialScrollDecoration;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.EnumAdapter;
import com.dordatec.gulfstream.models.utils.Item;

import java.util.ArrayList;

public class CountPickerDialog extends DialogFragment {

    private TextView tvTitle;
    private RecyclerView rvEnum;
    private View btnOk, btnCancel;

    private EnumAdapter adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_enum_picker);
        tvTitle =  dialog.findViewById(R.id.tv_title);
        rvEnum =  dialog.findViewById(R.id.rv_enum);
        btnOk =  dialog.findViewById(R.id.btn_ok);
        btnCancel =  dialog.findViewById(R.id.btn_cancel);

        tvTitle.setText(R.string.count);
        rvEnum.addItemDecoration(new MaterialScrollDecoration());

        ArrayList<Item> data = new ArrayList<>();

        int selected = -1;
        // Both ends are inclusive. For example, start 1, end 5 and selected 3 give items 1 to 5,
        // with index 2 marked. If end is less than start, the list is empty.
        for (int i = getStart(); i <= getEnd(); i++) {
            data.add(new Item(i, String.valueOf(i)));
            if(i == getSelected())
                selected = data.size()-1;
        }

        // If the selected value lies outside the range, the first item is marked instead.
        adapter = new EnumAdapter(getContext(), data, selected == -1 ? 0 : selected);
        rvEnum.setAdapter(adapter);

        btnOk.setOnClickListener(actionClickListener);
        btnCancel.setOnClickListener(actionClickListener);
        return dialog;
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.btn_ok) {
                Intent intent = new Intent("com.dordatec.gulfstream.ACTION_SELECT");
                // The item id equals the number it shows, so "value" carries the count itself.
                intent.putExtra("value", ((Item) adapter.getItem(adapter.getSelectedIndex())).getId());

                getContext().sendBroadcast(intent);
            }
            dismissAllowingStateLoss();
        }
    };

    private int getStart()      { return getArguments().getInt("start");  }
    private int getEnd()        { return getArguments().getInt("end");    }
    private int getSelected()   { return getArguments().getInt("selected");    }

    public static void show(Activity activity, int start, int end, int selected) {
        Bundle args = new Bundle();
        // The values are boxed to Integer by putSerializable. Bundle.getInt still reads an Integer
        // stored under the key, so the getters above work.
        args.putSerializable("start", start);
        args.putSerializable("end", end);
        args.putSerializable("selected", selected);

        CountPickerDialog dialog = new CountPickerDialog();
        dialog.setArguments(args);

        UiHelper.showDialog(activity, dialog);
    }
}
