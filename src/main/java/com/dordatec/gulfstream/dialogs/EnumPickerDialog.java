/*
 * Edits one enumerated field of an InfoItem. show() stores the item, and the list opens on the
 * item's current selection. On OK, the item's subtitle is set to the chosen option's name and the
 * item is handed to ContractInfoFragment.changeInfo. Both buttons close the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Activity;
import android.app.Dialog;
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
import com.dordatec.gulfstream.fragments.ContractInfoFragment;
import com.dordatec.gulfstream.models.info.InfoItem;
import com.dordatec.gulfstream.models.utils.Item;

public class EnumPickerDialog extends DialogFragment {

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

        InfoItem data = getData();
        tvTitle.setText(data.getTitle());
        rvEnum.addItemDecoration(new MaterialScrollDecoration());

        // The title, the options and the initially marked row all come from the stored InfoItem.
        adapter = new EnumAdapter(getContext(), data.getEnums(), data.getSelectedIndex());
        rvEnum.setAdapter(adapter);

        btnOk.setOnClickListener(actionClickListener);
        btnCancel.setOnClickListener(actionClickListener);
        return dialog;
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.btn_ok) {
                // The item is read back from the arguments here, and only its subtitle is changed
                // before it is passed on.
                InfoItem data = getData();
                data.setSubTitle(((Item) data.getEnums().get(adapter.getSelectedIndex())).getName());
                ContractInfoFragment.changeInfo(getContext(), data);
            }
            dismissAllowingStateLoss();
        }
    };

    private InfoItem getData() {
        return (InfoItem) getArguments().getSerializable("data");
    }

    public static void show(Activity activity, InfoItem infoItem) {
        Bundle args = new Bundle();
        args.putSerializable("data", infoItem);

        EnumPickerDialog dialog = new EnumPickerDialog();
        dialog.setArguments(args);

        UiHelper.showDialog(activity, dialog);
    }
}
