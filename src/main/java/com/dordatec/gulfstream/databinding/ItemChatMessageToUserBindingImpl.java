/*
 * Concrete binding that fills the item_chat_message_to_user views from a
 * ChatMessageToUserViewModel. mapBindings fills six slots: slot 5, the right guideline, is found
 * by id, and the others are read by position. One of them, slot 1, is kept as the private
 * mboundView1 because the base class has no field for it. invalidateAll sets bit 0x2 and
 * setViewModel sets 0x1, and both request a rebind. executeBindings takes and clears the bits
 * under lock. If either bit was set, it copies the content background, attachment visibility,
 * date, message text and message visibility into the views.
 */
package com.dordatec.gulfstream.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ItemChatMessageToUserBindingImpl extends ItemChatMessageToUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 5 must match the bindings[5] read that the constructor casts to Guideline.
    sViewsWithIds.put(R.id.guidline_right, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView1;

  public ItemChatMessageToUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array length, giving slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemChatMessageToUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.clContent.setTag(null);
    // Assigned after the super call because the base constructor has no parameter for this view;
    // it must be set before invalidateAll, since the bind step writes to it.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.rvAttachments.setTag(null);
    this.tvDate.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    // Schedules a first bind so the views start from the null defaults even before a view model is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending bits with 0x2, which still passes the 0x3 check in executeBindings.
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
    // Only variable id 2 is handled; other ids return false so the caller knows nothing was set.
    if (2 == variableId) {
      setViewModel((com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 2 is announced to listeners before the rebind request.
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
      // Clearing the flags under the lock means a change made during this pass sets a new bit and
      // is bound on the next pass.
      mDirtyFlags = 0;
    }
    com.dordatec.gulfstream.viewmodels.ChatMessageToUserViewModel viewModel = mViewModel;
    Spanned viewModelMessage = null;
    int viewModelTvVisibility = 0;
    java.lang.String viewModelFormattedDate = null;
    int viewModelRvAttachmentsVisibility = 0;
    android.graphics.drawable.Drawable viewModelContentBackground = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model the background and texts are set to null and both visibilities to
        // 0, which is View.VISIBLE.
        if (viewModel != null) {
          // read viewModel.message
          viewModelMessage = viewModel.getMessage();
          // read viewModel.tvVisibility
          viewModelTvVisibility = viewModel.getTvVisibility();
          // read viewModel.formattedDate
          viewModelFormattedDate = viewModel.getFormattedDate();
          // read viewModel.rvAttachmentsVisibility
          viewModelRvAttachmentsVisibility = viewModel.getRvAttachmentsVisibility();
          // read viewModel.contentBackground
          viewModelContentBackground = viewModel.getContentBackground();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The background goes on mboundView1, not on the root clContent.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelContentBackground);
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
