/*
 * Shows a list of actions in a bottom sheet and reports the one the user taps. The caller passes
 * the list and an extra parcelable to show(). onCreateDialog builds the sheet and its adapter, and
 * a tap on an item goes to onItemClick. That method broadcasts the chosen action together with the
 * extra, then closes the sheet. While the sheet is dragged, onSlide uses the shared animator to
 * round or square the card's corners.
 */
package com.dordatec.gulfstream.dialogs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gallarix.decorations.MaterialScrollDecoration;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.ActionsAdapter;
import com.dordatec.gulfstream.models.utils.BaseAction;
import com.dordatec.gulfstream.utils.collbacks.OnItemClickListener;

import java.util.ArrayList;

public class ActionsDialog extends DialogFragment implements ValueAnimator.AnimatorUpdateListener, OnItemClickListener<BaseAction> {

    private View bottomSheet;
    private CardView cardView;
    private RecyclerView rvItems;
    private ActionsAdapter adapter;
    /**
     * Offset seen in the previous slide event. It starts as NaN, and every comparison with NaN is
     * false, so the first slide event never starts an animation.
     */
    private Float oldOffset = Float.NaN;
    /**
     * One animator is shared by both corner transitions. It is created with no values; onSlide
     * sets the start and end values before each run.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat();

    public ActionsDialog() {
        animator.setDuration(200);
        animator.addUpdateListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_actions);
        cardView = dialog.findViewById(R.id.card_view);
        rvItems = dialog.findViewById(R.id.rv_items);
        // The material library's own sheet container is fetched from the window so its behavior
        // can be observed and its background made transparent, leaving only the card's rounded
        // shape visible.
        bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        // The callback forwards to private methods, so the slide and state logic can use this
        // fragment's fields directly.
        BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                ActionsDialog.this.onStateChanged(bottomSheet, newState);
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ActionsDialog.this.onSlide(bottomSheet, slideOffset);
            }
        });

        adapter = new ActionsAdapter(getContext(), getActions(), this);
        rvItems.setAdapter(adapter);
        rvItems.addItemDecoration(new MaterialScrollDecoration());
        return dialog;
    }

    @Override
    public void onItemClick(BaseAction action) {
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(getContext());
        // The broadcast goes through LocalBroadcastManager, so only receivers registered with that
        // manager in this process get it. "extra" is handed back exactly as it was given to
        // show().
        broadcast.sendBroadcast(new Intent("com.dordatec.gulfstream.ACTION_SELECT_ACTION")
                .putExtra("model", action)
                .putExtra("extra", (Parcelable) getArguments().getParcelable("extra")));
        dismiss();
    }

    private void onSlide(View bottomSheet, float slideOffset) {
        // The animation runs only when the offset crosses 0.9. For example, going from 0.85 to
        // 0.95 flattens the corners to 0, and going from 0.95 to 0.7 restores 4dp. Staying on one
        // side does nothing. cancel() stops any running transition, and the new one starts from
        // the card's current radius.
        if(slideOffset > 0.9F && oldOffset <= 0.9F) {
            animator.cancel();
            animator.setFloatValues(cardView.getRadius(), 0F);
            animator.start();
        } else if((Float.isNaN(slideOffset) && !Float.isNaN(oldOffset)) || (slideOffset <= 0.9F && oldOffset > 0.9F)) {
            animator.cancel();
            animator.setFloatValues(cardView.getRadius(), UiHelper.dpToPx(getContext(), 4F));
            animator.start();
        }
        // Stored after the checks, so the next call compares against this event.
        oldOffset = slideOffset;
    }

    private void onStateChanged(View bottomSheet, int newState) {
        // Once the sheet is swiped fully down, the fragment is dismissed as well.
        if(newState == BottomSheetBehavior.STATE_HIDDEN)
            dismiss();
    }

    private ArrayList<BaseAction> getActions() {
        // The list that show() stored under "model" as a Serializable is read back and cast to the
        // action list type.
        return (ArrayList<BaseAction>) getArguments().getSerializable("model");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Called on each animator frame to apply the interpolated radius.
        cardView.setRadius((float) animation.getAnimatedValue());
    }

    /**
     * Packs the actions and the extra into the fragment arguments, which onCreateDialog and
     * onItemClick read.
     */
    public static void show(Activity activity, ArrayList<BaseAction> actions, Parcelable parcelableExtra) {
        ActionsDialog dialog = new ActionsDialog();
        Bundle data = new Bundle();
        data.putSerializable("model", actions);
        data.putParcelable("extra", parcelableExtra);
        dialog.setArguments(data);
        UiHelper.showDialog(activity, dialog);
    }
}
