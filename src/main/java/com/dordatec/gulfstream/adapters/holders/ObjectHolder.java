/*
 * Binds one row of a list of objects, where the bound item is either an Agreement or, if it is
 * anything else, is cast and shown as a pending AccessRequest. Each full refresh reads the shared
 * ScreenState edit flag and the bound item, then sets the row's visibility, texts, avatar, colours
 * and its nested list of active panels. The nested panels list shares a RecycledViewPool and the
 * same ScreenState with its PanelHolder rows. Button clicks, the move handle, row taps and panel
 * taps are all passed on to ActionsListener, and drag() and drop() animate the card while it is
 * being moved.
 */
package com.dordatec.gulfstream.adapters.holders;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.utils.CacheManager;
import com.briletec.utils.LruDataCacheKt;
import com.gallarix.adapters.BaseHolder;
import com.gallarix.controls.ImageViewEx;
import com.gallarix.server.callbacks.SimpleCallListener;
import com.gallarix.server.data.ApiResult;
import com.gallarix.utils.UiHelper;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.adapters.PanelsAdapter;
import com.dordatec.gulfstream.controls.DragAndDropHandler;
import com.dordatec.gulfstream.decorations.DividerDecoration;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.panel.Panel;
import com.dordatec.gulfstream.models.requests.AccessRequest;
import com.dordatec.gulfstream.screens.UiConstants;
import com.dordatec.gulfstream.serverlegacy.ImagesService;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.ArrayList;
import java.util.List;

public class ObjectHolder extends BaseHolder<Object> implements DragAndDropHandler {

    /**
     * Length in milliseconds of each scale and elevation animator started by drag() and drop().
     */
    private static final int DRAG_AND_DROP_ANIM_DURATION = 200;

    private final RecyclerView rvPanels;

    private final CardView cvContent;
    private final ImageViewEx btnPhoto;
    private final TextView tvSub;
    private final TextView tvName;
    private final TextView tvContractNumber;
    private final TextView tvStatus;
    private final View btnMove;
    private final View btnRemove;
    private final View btnEdit;
    private final ImageView ivArrow;

    /**
     * Last edit mode, either passed to setEditState or copied from ScreenState when the holder is
     * rebound from one agreement to a different object.
     */
    private boolean editState = false;

    private final PanelsAdapter adapter;

    private final ScreenState screenState;

    private final ActionsListener actionsListener;

    private final DividerDecoration dividerDecoration;

    public ObjectHolder(ViewGroup parent,
                        ScreenState screenState,
                        RecyclerView.RecycledViewPool recycledViewPool,
                        ActionsListener actionsListener) {
        super(R.layout.item_object, parent);
        this.screenState = screenState;
        this.actionsListener = actionsListener;
        this.cvContent = itemView.findViewById(R.id.cv_content);
        this.btnPhoto = itemView.findViewById(R.id.btn_photo);
        this.tvSub = itemView.findViewById(R.id.tv_sub);
        this.tvName = itemView.findViewById(R.id.tv_name);
        this.tvContractNumber = itemView.findViewById(R.id.tv_contract_number);
        this.tvStatus = itemView.findViewById(R.id.tv_status);
        this.rvPanels = itemView.findViewById(R.id.rv_panels);
        this.ivArrow = itemView.findViewById(R.id.iv_arrow);
        this.btnEdit = itemView.findViewById(R.id.btn_edit);
        this.btnRemove = itemView.findViewById(R.id.btn_remove);
        this.btnMove = itemView.findViewById(R.id.btn_move);

        this.btnPhoto.setOnClickListener(photoClickListener);
        this.btnEdit.setOnClickListener(editClickListener);
        this.btnRemove.setOnClickListener(removeClickListener);
        this.btnMove.setOnTouchListener(moveTouchListener);
        this.cvContent.setOnClickListener(itemClickListener);

        // The agreement id is supplied through a lambda that runs on each call, so panel rows
        // always see the object bound at that moment; a request row yields 0.
        this.adapter = new PanelsAdapter(getContext(), new ArrayList<>(), panelClickListener, screenState, () -> isAgreement() ? getAgreement().getId() : 0);
        // With one pool shared across object rows, panel row views can be reused by any object's
        // nested list.
        this.rvPanels.setRecycledViewPool(recycledViewPool);
        this.rvPanels.setAdapter(adapter);
        // Kept in a field so that setEditState can remove it and add it back.
        this.dividerDecoration = new DividerDecoration(getContext(), R.color.white_12, R.dimen.divider_size, 0, 1);
        this.rvPanels.addItemDecoration(dividerDecoration);
    }

    public boolean isAgreement() {
        return getObject() instanceof Agreement;
    }

    /**
     * Throws ClassCastException if the bound item is not an Agreement, so callers check
     * isAgreement() first.
     */
    public Agreement getAgreement() {
        return (Agreement) getObject();
    }

    /**
     * Used only on paths where isAgreement() is false; the cast fails if the item is not an
     * AccessRequest.
     */
    public AccessRequest getRequest() {
        return (AccessRequest) getObject();
    }

    /**
     * An empty path clears the local photo, marks the default photo and calls loadAvatar, which
     * then takes its server-avatar branch because the path is now null. A non-empty path is saved
     * on the agreement and loaded into the button. The two methods call each other but cannot
     * loop, since only a non-empty path leads back here. Request rows are ignored.
     */
    public void setPhoto(String photoPath) {
        if (!isAgreement())
            return;

        if (TextUtils.isEmpty(photoPath)) {
            this.btnPhoto.setImageDrawable(null);
            getAgreement().setFilePath(null);
            getAgreement().setHasDefaultPhoto(true);
            loadAvatar();
        } else {
            final Agreement agreement = getAgreement();
            getAgreement().setFilePath(photoPath);
            getAgreement().setHasDefaultPhoto(false);
            this.btnPhoto.setImage(photoPath, new SimpleCallListener() {
                @Override
                protected void onSuccess(ApiResult apiResult) {
                    super.onSuccess(apiResult);
                    // The holder may have been rebound to another object while the image was loading,
                    // so the bound object is checked again before casting.
                    if (getObject() != agreement)
                        return;

                    // The bitmap goes into the shared bitmap cache only when the agreement has an
                    // avatar record; the key is built from that avatar id with 0 as its second
                    // part.
                    if (getAgreement().getAvatar() != null)
                        LruDataCacheKt.set(CacheManager.INSTANCE.getBitmapCache(), ImagesService.buildImageCacheKey(getAgreement().getAvatar().getId(), 0), apiResult.getData(Bitmap.class));
                    GulfStreamUtils.imageAnimateTo(btnPhoto, apiResult.getData(Bitmap.class));
                }
            });
        }
    }

    /**
     * isAgreement() still checks the previous item here, because super.update has not run yet. On
     * a first bind the item is null, instanceof returns false, and the copy is skipped.
     */
    @Override
    public void update(Object obj) {
        if (isAgreement() && obj != getObject()) {
            editState = screenState.isEditState();
        }
        super.update(obj);
        updateAll();
    }

    /**
     * Any other payload only rebinds the item through the base holder and leaves the views as they
     * are.
     */
    @Override
    public void update(Object obj, List<Object> payloads) {
        if (isAgreement() && obj != getObject()) {
            editState = screenState.isEditState();
        }
        super.update(obj, payloads);
        if (payloads.contains(UiConstants.Payload.ALL))
            updateAll();
    }

    /**
     * setEditState runs first, so visibilities are set before texts and the avatar are filled in.
     * The notification icon appears only outside edit mode, and only when ObjectManager reports a
     * debt or a reports badge for this agreement id.
     */
    private void updateAll() {
        boolean hasPaymentBadge = isAgreement() && ObjectManager.getInstance(getAgreement().getId()).hasDept();
        boolean hasReports = isAgreement() && ObjectManager.getInstance(getAgreement().getId()).hasReportsBadge();
        boolean hasBadge = hasPaymentBadge || hasReports;

        setEditState(screenState.isEditState());
        if (isAgreement())
            this.tvName.setText(getAgreement().getShortName());
        this.tvSub.setVisibility(isAgreement() && !getAgreement().isMainUser() ? View.VISIBLE : View.GONE);
        this.tvContractNumber.setText(buildNumberText());
        // Agreement: the arming status name is built from the agreement id and the id of any
        // active panel, or is empty when there is no arming status. Request: the fixed
        // awaiting-confirmation string is shown.
        this.tvStatus.setText(isAgreement() ? getAgreement().getArmingStatus() != null ? getAgreement().getArmingStatus().getName(getAgreement().getId(), getAgreement().getAnyActivePanel().getId(), getContext()) : "" : getContext().getString(R.string.awaiting_confirm));
        this.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, !screenState.isEditState() && hasBadge ? R.drawable.icn_notification : 0, 0);
        this.tvName.setVisibility(!isAgreement() ? View.GONE : View.VISIBLE);
        loadAvatar();
        // animateTo receives the agreement's active panels. A request has no panels, so the nested
        // list is cleared, which keeps rows from an earlier bind from showing.
        if (isAgreement())
            adapter.animateTo(getAgreement().getActivePanels());
        else
            adapter.clear();
    }

    /**
     * The number comes from the agreement, or from the request's agreement value. For a non-main
     * user the sub-user label is appended on a second line in parentheses, e.g. "<contract
     * text>\n(<sub user>)".
     */
    private String buildNumberText() {
        StringBuilder sb = new StringBuilder(getContext().getString(R.string.contract_number_of, isAgreement() ? getAgreement().getNumber() : getRequest().getAgreement()));
        if (isAgreement() && !getAgreement().isMainUser()) {
            String muted = getContext().getString(R.string.sub_user);
            sb.append("\n(").append(muted).append(")");
        }
        return sb.toString();
    }

    /**
     * Request: the waiting icon. Agreement with no local file: the server avatar through
     * GulfStreamUtils. Agreement with a local file: that file, loaded through setPhoto.
     */
    private void loadAvatar() {
        if (!isAgreement()) {
            btnPhoto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_avatar_waiting));
        } else {
            if (TextUtils.isEmpty(getAgreement().getFilePath()))
                GulfStreamUtils.setImage(btnPhoto, getAgreement().getAvatar(), true, new GulfStreamUtils.ImageCallListener());
            else
                setPhoto(getAgreement().getFilePath());
        }
    }

    /**
     * For a request, the contract number, status and waiting arrow are visible, the edit controls
     * are hidden, and the card is clickable with 10 dp padding. For an agreement in edit mode, the
     * edit, remove and move buttons and the photo button are active, and the card is white, not
     * clickable and padded 20 dp. A multi-panel agreement shows the nested list in place of status
     * and arrow, and the card is not clickable, so taps go to the panel rows.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;

        btnPhoto.setClickable(isAgreement() && editState);
        btnPhoto.setEnabled(isAgreement() && editState);

        this.tvName.setTextColor(ContextCompat.getColor(getContext(), isAgreement() && editState ? R.color.gray1 : R.color.white));
        tvContractNumber.setVisibility(!isAgreement() || !editState ? View.VISIBLE : View.GONE);
        tvStatus.setVisibility(isAgreement() && (editState || getAgreement().isMultiPanel()) ? View.GONE : View.VISIBLE);
        ivArrow.setVisibility(isAgreement() && (editState || getAgreement().isMultiPanel()) ? View.GONE : View.VISIBLE);
        rvPanels.setVisibility(!isAgreement() || !getAgreement().isMultiPanel() ? View.GONE : View.VISIBLE);
        ivArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), isAgreement() ? R.drawable.arrow_next : R.drawable.icn_waiting));

        btnEdit.setVisibility(!isAgreement() || !editState ? View.GONE : View.VISIBLE);
        btnRemove.setVisibility(!isAgreement() || !editState ? View.GONE : View.VISIBLE);
        btnMove.setVisibility(!isAgreement() || !editState ? View.GONE : View.VISIBLE);

        cvContent.setClickable(!isAgreement() || (!editState && !getAgreement().isMultiPanel()));

        int padding = editState && isAgreement() ? (int) UiHelper.dpToPx(getContext(), 20) : (int) UiHelper.dpToPx(getContext(), 10);
        cvContent.setContentPadding(0, padding, 0, padding);
        // In edit mode the card is white. Otherwise the card is white_30 when this agreement id
        // equals the selected object id in Settings, and transparent in any other case.
        cvContent.setCardBackgroundColor(ContextCompat.getColor(getContext(), isAgreement() && editState ? R.color.white : isAgreement() && Settings.INSTANCE.getSelectedObjectId() == getAgreement().getId() ? R.color.white_30 : android.R.color.transparent));


        // Attached panel rows are refreshed at once. The range notification then rebinds every
        // adapter item with the ALL payload, and PanelHolder handles that payload by calling
        // updateAll.
        for (int i = 0; i < rvPanels.getChildCount(); i++) {
            RecyclerView.ViewHolder panelHolder = rvPanels.getChildViewHolder(rvPanels.getChildAt(i));
            if (panelHolder instanceof PanelHolder)
                ((PanelHolder) panelHolder).updateAll();
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), UiConstants.Payload.ALL);

        // Removing first keeps at most one copy of the divider, and it is added back only outside
        // edit mode.
        rvPanels.removeItemDecoration(dividerDecoration);
        if (!editState)
            rvPanels.addItemDecoration(dividerDecoration);

    }

    @Override
    public void drag() {
        // Shrinks the card to 95% and lifts its elevation from 0 to 4 so that the card looks
        // picked up.
        ObjectAnimator.ofFloat(cvContent, "scaleX", 1.0f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, "scaleY", 1.0f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, "cardElevation", 0.0f, 4.0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
    }

    @Override
    public void drop() {
        // An elevation of 0 means the card was never lifted. Without this check, the animators
        // below would jump a resting card to 95% and grow it back.
        if (cvContent.getCardElevation() == 0.0f)
            return;

        ObjectAnimator.ofFloat(cvContent, "scaleX", 0.95f, 1.0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, "scaleY", 0.95f, 1.0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
        ObjectAnimator.ofFloat(cvContent, "cardElevation", 4.0f, 0.0f).setDuration(DRAG_AND_DROP_ANIM_DURATION).start();
    }

    private View.OnTouchListener moveTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is consumed, so the drag starts the moment the handle is touched.
            // Every other action returns false and falls through to the view's own handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (actionsListener != null) {
                    actionsListener.onDrag(ObjectHolder.this);
                }
                return true;
            } else {
                return false;
            }
        }
    };

    private View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionsListener != null) {
                actionsListener.onDelete(ObjectHolder.this);
            }
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only agreements can be renamed, so a click on a request row does nothing.
            if (isAgreement()) {
                actionsListener.onEditName(ObjectHolder.this);
            }
        }
    };

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionsListener != null) {
                actionsListener.onEditPhoto(ObjectHolder.this);
            }
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionsListener != null) {
                // A tap on the row selects any active panel of the agreement, or
                // Agreement.NO_PANEL for a request.
                actionsListener.onSelect(ObjectHolder.this, isAgreement() ? getAgreement().getAnyActivePanel() : Agreement.NO_PANEL);
            }
        }
    };

    /**
     * Taps coming from the nested list select the exact panel that was tapped, not any active
     * panel.
     */
    private PanelHolder.OnPanelClickListener panelClickListener = new PanelHolder.OnPanelClickListener() {
        @Override
        public void onClick(Panel panel) {
            if (actionsListener != null) {
                actionsListener.onSelect(ObjectHolder.this, panel);
            }
        }
    };

    public interface ActionsListener {

        void onAddAgreement();

        void onAddDevice();

        void onDelete(ObjectHolder objectHolder);

        void onEditName(ObjectHolder objectHolder);

        void onEditPhoto(ObjectHolder objectHolder);

        void onDrag(ObjectHolder objectHolder);

        void onSelect(ObjectHolder objectHolder, Panel panel);
    }

    /**
     * Both ObjectHolder and PanelHolder read this flag on each refresh, so the two stay in step.
     */
    public interface ScreenState {
        boolean isEditState();
    }
}
