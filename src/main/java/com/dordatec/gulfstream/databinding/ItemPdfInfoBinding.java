/*
 * Declares the typed view handles and the PdfInfoViewModel slot for the item_pdf_info layout: an
 * image view and a LinearLayoutCompat. Static inflate and bind methods create a binding from a
 * LayoutInflater or an existing View, each ending in ViewDataBinding with this layout id. A
 * subclass implements setViewModel and fills the two final view fields.
 */
package com.dordatec.gulfstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.viewmodels.PdfInfoViewModel;

public abstract class ItemPdfInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIconPdf;

  @NonNull
  public final LinearLayoutCompat llSamplePolise;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until a view model
   * is assigned.
   */
  @Bindable
  protected PdfInfoViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes the two views already
   * cast.
   */
  protected ItemPdfInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIconPdf, LinearLayoutCompat llSamplePolise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconPdf = ivIconPdf;
    this.llSamplePolise = llSamplePolise;
  }

  /**
   * An implementation is expected to store the view model and request a rebind so the layout
   * reflects it.
   */
  public abstract void setViewModel(@Nullable PdfInfoViewModel viewModel);

  @Nullable
  public PdfInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPdfInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component and the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ItemPdfInfoBinding>inflateInternal(inflater, R.layout.item_pdf_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemPdfInfoBinding>inflateInternal(inflater, R.layout.item_pdf_info, null, false, component);
  }

  @NonNull
  public static ItemPdfInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated item_pdf_info view and casts the result to this type.
    return (ItemPdfInfoBinding)bind(component, view, R.layout.item_pdf_info);
  }
}
