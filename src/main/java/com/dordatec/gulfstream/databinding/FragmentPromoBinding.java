/*
 * Declares the typed view fields and the PromoModel slot for the promo layout, leaving setModel to
 * a subclass that binds model values into the views. The static inflate and bind overloads all
 * lead to ViewDataBinding: inflate creates R.layout.fragment_promo, and bind wraps a view of that
 * layout that already exists. The overloads without a component argument use DataBindingUtil's
 * default component, and those taking one are deprecated.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.gallarix.controls.ImageViewEx;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.controls.FitWindowCoordinatorLayout;
import com.dordatec.gulfstream.models.promos.PromoModel;

public abstract class FragmentPromoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final FitWindowCoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  /**
   * Typed as the library's ImageViewEx control, so image loading on it goes through that class.
   */
  @NonNull
  public final ImageViewEx ivPhoto;

  /**
   * One of two separate lists in the layout; rvPrices below is the other, and each needs its own
   * adapter.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBottomDescr;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvFullDescr;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvSlogan;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds whatever setModel was given; getModel returns it as is, and it is null until a model is
   * set.
   */
  @Bindable
  protected PromoModel mModel;

  /**
   * The fourteen views arrive in alphabetical field order, so a subclass must pass its bindings
   * entries in exactly this sequence, whatever their slot numbers.
   */
  protected FragmentPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnAction, FitWindowCoordinatorLayout coordinator,
      View divider, ImageViewEx ivPhoto, RecyclerView rvItems, RecyclerView rvPrices,
      Toolbar toolbar, AppCompatTextView tvBottomDescr, AppCompatTextView tvDescr,
      AppCompatTextView tvFullDescr, AppCompatTextView tvHint, AppCompatTextView tvSlogan,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.coordinator = coordinator;
    this.divider = divider;
    this.ivPhoto = ivPhoto;
    this.rvItems = rvItems;
    this.rvPrices = rvPrices;
    this.toolbar = toolbar;
    this.tvBottomDescr = tvBottomDescr;
    this.tvDescr = tvDescr;
    this.tvFullDescr = tvFullDescr;
    this.tvHint = tvHint;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
  }

  /**
   * Whether setting the model triggers a rebind depends on the subclass implementation.
   */
  public abstract void setModel(@Nullable PromoModel model);

  @Nullable
  public PromoModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and then follows the same path as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the inflated
    // tree is added to it.
    return ViewDataBinding.<FragmentPromoBinding>inflateInternal(inflater, R.layout.fragment_promo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentPromoBinding>inflateInternal(inflater, R.layout.fragment_promo, null, false, component);
  }

  public static FragmentPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_promo layout; the result of ViewDataBinding.bind is cast
    // to this type.
    return (FragmentPromoBinding)bind(component, view, R.layout.fragment_promo);
  }
}
