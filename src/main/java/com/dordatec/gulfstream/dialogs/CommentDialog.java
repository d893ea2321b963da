/*
 * Collects a free-text comment to go with a star rating chosen earlier. show() stores the stars in
 * the arguments. Pressing OK sends both to SurveyService as an Answer and closes the dialog.
 */
package com.dordatec.gulfstream.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.survey.Answer;
import com.dordatec.gulfstream.serverlegacy.SurveyService;

public class CommentDialog extends DialogFragment implements View.OnClickListener {

    private EditText etComment;
    private View btnOk;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogSolid);
        dialog.setContentView(R.layout.dialog_comment);
        etComment = dialog.findViewById(R.id.et_comment);
        btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The stars and the typed text are combined into one Answer. Null is passed as the second
        // argument.
        SurveyService.survey(new Answer(getStars(), etComment.getText().toString()), null);
        dismissAllowingStateLoss();
    }

    private int getStars() {
        // The rating is stored under the key "data". If the key is missing, getInt returns 0.
        return getArguments().getInt("data");
    }

    public static void show(Activity activity, int stars) {
        CommentDialog dialog = new CommentDialog();
        Bundle data = new Bundle();
        data.putInt("data", stars);
        dialog.setArguments(data);
        UiHelper.showDialog(activity, dialog);
    }
}
