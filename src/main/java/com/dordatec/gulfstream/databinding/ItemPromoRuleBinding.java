/*
 * Declares the icon, description and target views plus the model field of a promotion rule row,
 * and provides the ways to create it. The overloads without a component pass the default from
 * DataBindingUtil to the deprecated overloads, which inflate or bind item_promo_rule. The concrete
 * subclass implements setModel and copies the rule's values into the three views.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;

public abstract class ItemPromoRuleBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;
  public final androidx.appcompat.widget.AppCompatTextView tvDescr;
  public final androidx.appcompat.widget.AppCompatTextView tvTarget;
  /**
   * The subclass passes in views it has already located; they are stored as public final fields
   * for direct access.
   */
  protected ItemPromoRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatImageView ivIcon, androidx.appcompat.widget.AppCompatTextView tvDescr, androidx.appcompat.widget.AppCompatTextView tvTarget) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ivIcon = ivIcon;
      this.tvDescr = tvDescr;
      this.tvTarget = tvTarget;
  }

  public abstract void setModel(@Nullable com.dordatec.gulfstream.models.promos.PromoRule Model);

  @Nullable
    public com.dordatec.gulfstream.models.promos.PromoRule getModel() {
    return mModel;
  }

  /**
   * Assigned by the subclass's setModel; getModel returns it unchanged, so it is null until a
   * model is set.
   */
  @Bindable
  protected com.dordatec.gulfstream.models.promos.PromoRule mModel;

  @NonNull
  public static ItemPromoRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPromoRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_promo_rule under the given parent, attaching only when attachToRoot is true.
    return (ItemPromoRuleBinding)inflateInternal(inflater, R.layout.item_promo_rule, root, attachToRoot, component);
  }
  @NonNull
  public static ItemPromoRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemPromoRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view itself.
    return (ItemPromoRuleBinding)inflateInternal(inflater, R.layout.item_promo_rule, null, false, component);
  }

  public static ItemPromoRuleBinding bind(@NonNull View view) {
          return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromoRuleBinding bind(@NonNull View view, @Nullable Object component) {
          // Wraps an existing view inflated from item_promo_rule and casts the result to this
          // binding type.
          return (ItemPromoRuleBinding)bind(component, view, R.layout.item_promo_rule);
  }
}
