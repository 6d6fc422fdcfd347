/*
 * Gives typed access to the views of the component_picture_picker layout: a header text, a
 * material picker button, an image view for the chosen picture and a second image view used as the
 * remove control. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.component_picture_picker. The views reach the final fields
 * through the protected constructor, which a subclass calls once it has found them. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent(), so most callers never pass a component.
 */
package io.drasalio.drasalio2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.drasalio.drasalio2.R;

public abstract class ComponentPicturePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton pickerButton;

  @NonNull
  public final ImageView pickerImageView;

  @NonNull
  public final ImageView removePictureButton;

  /**
   * Stores each view exactly as the subclass found it, and hands _localFieldCount to the base
   * class as the number of observed fields it tracks.
   */
  protected ComponentPicturePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, MaterialButton pickerButton, ImageView pickerImageView,
      ImageView removePictureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.pickerButton = pickerButton;
    this.pickerImageView = pickerImageView;
    this.removePictureButton = removePictureButton;
  }

  /**
   * With a non-null root and attachToRoot false, LayoutInflater uses the parent only to build
   * layout params, and the caller adds the view itself.
   */
  @NonNull
  public static ComponentPicturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPicturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentPicturePickerBinding>inflateInternal(inflater, R.layout.component_picture_picker, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the layout's root layout params are not applied until the
   * view is added to a parent.
   */
  @NonNull
  public static ComponentPicturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentPicturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentPicturePickerBinding>inflateInternal(inflater, R.layout.component_picture_picker, null, false, component);
  }

  /**
   * The view must be the root of an inflated component_picture_picker layout, because the lookup
   * is keyed by that layout id.
   */
  public static ComponentPicturePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPicturePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentPicturePickerBinding)bind(component, view, R.layout.component_picture_picker);
  }
}
