/*
 * Concrete binding that fills the item_chat_message_from_user views from a
 * ChatMessageFromUserViewModel. mapBindings collects the views into a seven-slot array; slots 5
 * and 6 are matched by view id through sViewsWithIds, and the constructor reads the other slots by
 * position. Pending work is kept as bits in mDirtyFlags: the constructor's invalidateAll sets 0x2
 * and setViewModel sets 0x1, and each then requests a rebind. executeBindings takes and clears the
 * bits under the object lock. If either bit was set, it reads five values from the view model and
 * writes them to the status icon, attachment list, date and message views.
 */
package com.dordatec.gulfstream.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briletec.databinding.BindingAdapterKt;
import com.dordatec.gulfstream.R;

public class ItemChatMessageFromUserBindingImpl extends ItemChatMessageFromUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indices the private constructor reads: bindings[5] is cast
    // to Guideline and bindings[6] to ConstraintLayout.
    sViewsWithIds.put(R.id.guidline_left, 5);
    sViewsWithIds.put(R.id.cl_message, 6);
  }

  public ItemChatMessageFromUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length, so indices 0 to 6 are valid; it must cover the highest slot number
    // used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemChatMessageFromUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // just returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The views' tags are cleared once the views have been mapped, so later reads of these tags
    // return null.
    this.clContent.setTag(null);
    this.ivStatus.setTag(null);
    this.rvAttachments.setTag(null);
    this.tvDate.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    // Schedules a first bind even with no view model, so the views start from the null defaults in
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR: any pending 0x1 bit is replaced, and the 0x3 mask in
      // executeBindings still matches 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the one variable this layout declares; any other id returns false so the caller can
    // tell it was not applied.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property id 2 before requesting the rebind, so listeners on this binding see the
    // change as well as the views.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared while the lock is held, so a setViewModel call that lands after this
      // point sets a fresh bit and triggers another pass.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.ChatMessageFromUserViewModel viewModel = mViewModel;
    java.lang.String viewModelFormattedDate = null;
    int viewModelRvAttachmentsVisibility = 0;
    SpannedString viewModelMessage = null;
    int viewModelTvVisibility = 0;
    android.graphics.drawable.Drawable viewModelSrcStatus = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model the locals keep their defaults: null text and drawable, and
        // visibility 0, which is View.VISIBLE. For example, setViewModel(null) sets 0x1, 0x1 & 0x3
        // is nonzero, and both text views are set to null text while staying visible.
        if (viewModel != null) {
          // read viewModel.message
          viewModelMessage = viewModel.getMessage();
          // read viewModel.tvVisibility
          viewModelTvVisibility = viewModel.getTvVisibility();
          // read viewModel.srcStatus
          viewModelSrcStatus = viewModel.getSrcStatus();
          // read viewModel.rvAttachmentsVisibility
          viewModelRvAttachmentsVisibility = viewModel.getRvAttachmentsVisibility();
          // read viewModel.formattedDate
          viewModelFormattedDate = viewModel.getFormattedDate();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The status icon goes through the project's setImageViewResource adapter, which receives a
      // Drawable here rather than a resource id.
      BindingAdapterKt.setImageViewResource(this.ivStatus, viewModelSrcStatus);
      this.rvAttachments.setVisibility(viewModelRvAttachmentsVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelFormattedDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelMessage);
      this.tvMessage.setVisibility(viewModelTvVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
