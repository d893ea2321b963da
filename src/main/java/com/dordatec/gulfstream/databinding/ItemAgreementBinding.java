/*
 * Inflates or binds the agreement card item and exposes its more button, card, icon, name and
 * status views, along with a bindable AgreementViewModel. The static inflate and bind methods give
 * the layout id to ViewDataBinding, which returns the concrete subclass. The subclass implements
 * setModel and, on a later rebind pass, copies the model's icon, name and status into the views.
 * The root view is not among these fields; only the subclass holds it.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.AgreementViewModel;

public abstract class ItemAgreementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvStatus;

  /**
   * Returned by getModel. It is set only through the subclass's setModel and may be null.
   */
  @Bindable
  protected AgreementViewModel mModel;

  /**
   * The subclass looks up all five views in the inflated tree and passes them in, with a field
   * count of zero.
   */
  protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnMore, MaterialCardView cardView, AppCompatImageView ivIcon,
      MaterialTextView tvName, MaterialTextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /**
   * Implementations store the model and schedule a rebind; they do not update the views right
   * away.
   */
  public abstract void setModel(@Nullable AgreementViewModel model);

  @Nullable
  public AgreementViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, the root only supplies
   * layout params.
   */
  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the card is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating.
   */
  public static ItemAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAgreementBinding)bind(component, view, R.layout.item_agreement);
  }
}
