/*
 * Holds the views of a detailed message row: a content frame, a delivery status icon, a progress
 * bar and label, the timestamp and two divider views. inflate builds the row and passes it to
 * bind. bind delegates the lookup to ItemDetailedMessageBindingFunction and casts its result.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;

/**
 * The views of dixa_item_base_detailed_message that ItemDetailedMessageBindingFunction binds, as the view-binding generator makes them.
 */
public final class DixaItemBaseDetailedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final FrameLayout frameLayoutMessageContainer;
  @NonNull
  public final ImageView imageViewMessageStatus;
  @NonNull
  public final ProgressBar progressBarDeliveryStatusSending;
  @NonNull
  public final TextView textViewDeliveryStatusLabel;
  @NonNull
  public final TextView textViewTimeStamp;
  @NonNull
  public final View viewDividerEnd;
  @NonNull
  public final View viewDividerStart;

  /**
   * Public so that the binding function can assemble the binding. It takes the seven views in
   * alphabetical order of field name after the root.
   */
  public DixaItemBaseDetailedMessageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayoutMessageContainer, @NonNull ImageView imageViewMessageStatus, @NonNull ProgressBar progressBarDeliveryStatusSending, @NonNull TextView textViewDeliveryStatusLabel, @NonNull TextView textViewTimeStamp, @NonNull View viewDividerEnd, @NonNull View viewDividerStart) {
    this.rootView = rootView;
    this.frameLayoutMessageContainer = frameLayoutMessageContainer;
    this.imageViewMessageStatus = imageViewMessageStatus;
    this.progressBarDeliveryStatusSending = progressBarDeliveryStatusSending;
    this.textViewDeliveryStatusLabel = textViewDeliveryStatusLabel;
    this.textViewTimeStamp = textViewTimeStamp;
    this.viewDividerEnd = viewDividerEnd;
    this.viewDividerStart = viewDividerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemBaseDetailedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are generated from parent without attaching, so the row is not added twice
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dixa_item_base_detailed_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemBaseDetailedMessageBinding bind(@NonNull View rootView) {
    // A new ItemDetailedMessageBindingFunction is created on every call, whereas the other item
    // bindings reuse a shared INSTANCE. The cast throws ClassCastException if invoke returns any
    // other type.
    return (DixaItemBaseDetailedMessageBinding) new ItemDetailedMessageBindingFunction().invoke(rootView);
  }
}
