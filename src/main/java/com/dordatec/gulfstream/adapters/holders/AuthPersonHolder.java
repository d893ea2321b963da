/*
 * Shows one authorized person as a numbered card and switches it between a viewing state, where
 * tapping the row opens that person, and a reorder state, where pressing the drag handle starts a
 * drag. The caller's DragAndDrop reports whether reorder mode is on and receives the holder when a
 * drag begins; drag() and drop() then animate the card. A full bind sets the state directly, while
 * a payload bind animates between states and refreshes the position number.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.navigation.ViewKt;

import com.briletec.navigation.NavViewKt;
import com.gallarix.adapters.BaseHolder;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.DragAndDropHandler;
import com.dordatec.gulfstream.fragments.AuthPersonsFragmentDirections;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.authpersons.AuthPerson;
import com.dordatec.gulfstream.models.panel.OperationType;
import com.dordatec.gulfstream.screens.UiConstants;

import java.util.List;

public class AuthPersonHolder extends BaseHolder<AuthPerson> implements View.OnClickListener, View.OnTouchListener, DragAndDropHandler {

    /**
     * Duration in milliseconds shared by every animation here.
     */
    private static final int DRAG_AND_DROP_ANIM_DURATION = 200;

    private final CardView cvContent;
    private final TextView tvNumber;
    private final TextView tvName;
    private final TextView tvPhone;
    private final View ivArrow;
    private final View btnDrag;

    private final DragAndDrop dragAndDrop;

    public AuthPersonHolder(ViewGroup parent, DragAndDrop dragAndDrop) {
        super(R.layout.item_auth_person, parent);

        this.dragAndDrop = dragAndDrop;

        cvContent = itemView.findViewById(R.id.cv_content);
        tvNumber = itemView.findViewById(R.id.tv_number);
        tvName = itemView.findViewById(R.id.tv_name);
        tvPhone = itemView.findViewById(R.id.tv_phone);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
        btnDrag = itemView.findViewById(R.id.btn_drag);

        itemView.setOnClickListener(this);
        btnDrag.setOnTouchListener(this);
    }

    @Override
    public void update(AuthPerson object) {
        super.update(object);
        tvNumber.setText(String.valueOf(object.getPosition()));
        tvName.setText(object.getName());
        tvPhone.setText(object.primaryPhone());
        // The handle and the row are clickable in opposite states, so only one of them reacts at a
        // time. Reorder state needs both the caller's mode and a current panel that supports
        // contact reordering; if the panel lacks that support, the row stays in viewing state even
        // in reorder mode.
        btnDrag.setClickable(isDragAndDropAvailable());
        itemView.setClickable(!isDragAndDropAvailable());
        // INVISIBLE keeps the handle's space so the text does not shift, while the arrow uses
        // GONE.
        btnDrag.setVisibility(isDragAndDropAvailable() ? View.VISIBLE : View.INVISIBLE);
        ivArrow.setVisibility(isDragAndDropAvailable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void update(AuthPerson object, List<Object> payloads) {
        super.update(object, payloads);

        // TO_EDIT is checked first, so if a payload list holds both TO_EDIT and TO_VIEW, only the
        // edit transition runs.
        if (payloads.contains(UiConstants.Payload.TO_EDIT)) {

            ivArrow.setVisibility(View.VISIBLE);
            // A handle that was INVISIBLE still has its old alpha, so it is set to 0 first; it
            // then fades in instead of appearing at full opacity.
            if (btnDrag.getVisibility() == View.INVISIBLE) {
                btnDrag.setAlpha(0f);
            }
            btnDrag.setVisibility(View.VISIBLE);
            btnDrag.setClickable(true);
            itemView.setClickable(false);

            // Animating from the current alpha lets a transition that starts partway through the
            // previous one carry on smoothly. Both views stay VISIBLE afterwards, one of them at
            // alpha 0.
            ObjectAnimator.ofFloat(ivArrow, View.ALPHA, ivArrow.getAlpha(), 0).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
            ObjectAnimator.ofFloat(btnDrag, View.ALPHA, btnDrag.getAlpha(), 1).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        } else if (payloads.contains(UiConstants.Payload.TO_VIEW)) {

            btnDrag.setVisibility(View.VISIBLE);
            if (ivArrow.getVisibility() == View.GONE) {
                ivArrow.setAlpha(0f);
            }
            ivArrow.setVisibility(View.VISIBLE);
            btnDrag.setClickable(false);
            itemView.setClickable(true);

            ObjectAnimator.ofFloat(ivArrow, View.ALPHA, ivArrow.getAlpha(), 1).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
            ObjectAnimator.ofFloat(btnDrag, View.ALPHA, btnDrag.getAlpha(), 0).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        }

        // This is checked separately from the mode payloads, so one update can refresh the numbers
        // and switch mode together.
        if (payloads.contains(UiConstants.Payload.POSITIONS)) {
            tvNumber.setText(String.valueOf(object.getPosition()));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN starts a drag and is consumed by returning true; every other event
        // returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragAndDrop.onDrag(this);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Opens the screen for the bound AuthPerson; this listener only fires while the row is
        // clickable, which is outside reorder state.
        NavViewKt.navigateForResult(ViewKt.findNavController(itemView), AuthPersonsFragmentDirections.Companion.actionAuthPersonsToAuthPerson(-1, getObject()), 19, null, null);
    }

    @Override
    public void drag() {
        // Shrinks the card to 95% and raises its elevation from 0 to 4; "cardElevation" is
        // animated by property name through CardView's setter.
        ObjectAnimator.ofFloat(cvContent, View.SCALE_X, 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, View.SCALE_Y, 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, "cardElevation", 0f, 4f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
    }

    @Override
    public void drop() {
        // An elevation of 0 means the card was never raised, so drop reverses drag() only for a
        // card that was dragged and otherwise does nothing.
        if (cvContent.getCardElevation() != 0f) {
            ObjectAnimator.ofFloat(cvContent, View.SCALE_X, 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
            ObjectAnimator.ofFloat(cvContent, View.SCALE_Y, 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
            ObjectAnimator.ofFloat(cvContent, "cardElevation", 4f, 0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        }
    }

    private boolean isDragAndDropAvailable() {
        return dragAndDrop.isDragAndDropMode() && ObjectManager.getActualPanel().support(OperationType.REORDER_SECURE_OBJECT_CONTACTS);
    }

    /**
     * isDragAndDropMode is read on every full bind, so when the mode changes the caller must
     * rebind the rows or send TO_EDIT or TO_VIEW payloads.
     */
    public interface DragAndDrop {

        boolean isDragAndDropMode();

        void onDrag(AuthPersonHolder holder);
    }
}
