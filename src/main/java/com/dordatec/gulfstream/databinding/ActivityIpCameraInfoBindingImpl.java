/*
 * Copies the camera's image, model, serial and software version from the bound model into the info
 * screen's views, in one direction only. setModel and invalidateAll record work in a bit mask
 * under the binding's lock and ask for a rebind. executeBindings then snapshots the mask and reads
 * the four values only when a model change or a full rebind is pending. Nothing flows from the
 * views back to the model.
 */
package com.dordatec.gulfstream.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public class ActivityIpCameraInfoBindingImpl extends ActivityIpCameraInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 through 12 hold the views with no binding expression; slots 0 to 4 are the root and
   * the four bound views, 13 slots in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.tv_model_title, 7);
    sViewsWithIds.put(R.id.divider_model, 8);
    sViewsWithIds.put(R.id.tv_serial_title, 9);
    sViewsWithIds.put(R.id.divider_serial, 10);
    sViewsWithIds.put(R.id.tv_version_title, 11);
    sViewsWithIds.put(R.id.divider_version, 12);
  }

  /**
   * Bit 0x1 means the model changed and bit 0x2 means a full rebind. The starting value of -1 sets
   * every bit, so hasPendingBindings is true before the first bind.
   */
  private long mDirtyFlags = -1L;
  public ActivityIpCameraInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityIpCameraInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The bound views come first in slot order: ivImage at 1, then tvModel, tvSerial and tvVersion
    // at 2, 3 and 4.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout) bindings[0]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    // Clears the tags mapBindings used to find the bound views, which frees each view's tag.
    this.coordinator.setTag(null);
    this.ivImage.setTag(null);
    this.tvModel.setTag(null);
    this.tvSerial.setTag(null);
    this.tvVersion.setTag(null);
    setRootTag(root);
    // Schedules the first bind, which fills the views from whatever model has been set by then.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value 0x2 alone passes the 0x3 mask in executeBindings, so it forces all four values
      // to be reread.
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
    // Id 1 is routed to setModel and every other id returns false; a value that is not an
    // IpCameraInfoModel fails at the cast.
    if (1 == variableId) {
      setModel((com.dordatec.gulfstream.models.videos.IpCameraInfoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.dordatec.gulfstream.models.videos.IpCameraInfoModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // OR keeps any pending full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setModel made during binding sets a fresh bit and
    // gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable modelImage = null;
    java.lang.String modelSoftwareVersion = null;
    java.lang.String modelSerial = null;
    java.lang.String modelModel = null;
    com.dordatec.gulfstream.models.videos.IpCameraInfoModel model = mModel;

    // Example: a mask of 0x1 after setModel and one of 0x2 after invalidateAll both pass 0x1 or
    // 0x2 against 0x3, so either one rereads every value.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all four locals stay null, so the image and the three texts are
        // cleared.
        if (model != null) {
          // read model.softwareVersion
          modelSoftwareVersion = model.getSoftwareVersion();
          // read model.image
          modelImage = model.getImage();
          // read model.model
          modelModel = model.getModel();
          // read model.serial
          modelSerial = model.getSerial();
        }


    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Hands the model's Drawable to the project's image adapter, even when it is null.
      com.briletec.databinding.BindingAdapterKt.setImageViewResource(this.ivImage, modelImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, modelModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSerial, modelSerial);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, modelSoftwareVersion);
    }
  }
}
