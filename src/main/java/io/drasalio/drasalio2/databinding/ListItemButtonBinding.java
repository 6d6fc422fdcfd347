/*
 * Gives typed access to the views of the list_item_button layout and declares three bound
 * variables: one drawable and two strings. Instances come from an inflate overload or from bind.
 * Values go in through the abstract setters, which the subclass turns into deferred view updates.
 * The getters return the stored values rather than reading the views.
 */
package io.drasalio.drasalio2.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.R;

public abstract class ListItemButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buildingListItem;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconChevron;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelBtnName;

  @NonNull
  public final TextView labelBtnType;

  /**
   * Holds a Drawable object, not a resource id, so callers must load the drawable before passing
   * it to setIconRes.
   */
  @Bindable
  protected Drawable mIconRes;

  @Bindable
  protected String mLabelBtnType;

  @Bindable
  protected String mLabelBtnName;

  /**
   * The view arguments must arrive in exactly this order. Two ImageViews and two TextViews share a
   * type, so swapping them would still compile but would bind values to the wrong views.
   */
  protected ListItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buildingListItem, CardView cardView, ImageView iconChevron,
      ImageView imageView, TextView labelBtnName, TextView labelBtnType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildingListItem = buildingListItem;
    this.cardView = cardView;
    this.iconChevron = iconChevron;
    this.imageView = imageView;
    this.labelBtnName = labelBtnName;
    this.labelBtnType = labelBtnType;
  }

  /**
   * The subclass stores the drawable and schedules a rebind; the image view changes on the next
   * binding pass.
   */
  public abstract void setIconRes(@Nullable Drawable IconRes);

  @Nullable
  public Drawable getIconRes() {
    return mIconRes;
  }

  public abstract void setLabelBtnType(@Nullable String LabelBtnType);

  @Nullable
  public String getLabelBtnType() {
    return mLabelBtnType;
  }

  public abstract void setLabelBtnName(@Nullable String LabelBtnName);

  @Nullable
  public String getLabelBtnName() {
    return mLabelBtnName;
  }

  @NonNull
  public static ListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the library default, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemButtonBinding>inflateInternal(inflater, R.layout.list_item_button, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // to a container itself, for example a list's item view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemButtonBinding>inflateInternal(inflater, R.layout.list_item_button, null, false, component);
  }

  public static ListItemButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving list_item_button to this binding class; a view from
    // any other layout would not produce this type.
    return (ListItemButtonBinding)bind(component, view, R.layout.list_item_button);
  }
}
