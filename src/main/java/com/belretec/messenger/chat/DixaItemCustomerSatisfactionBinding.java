/*
 * Holds a customer satisfaction row: an agent photo, a title, five icon and label pairs, a card
 * and icon for the selected choice, and an included comment editor. The root is a FrameLayout.
 * inflate creates the row and calls bind, which delegates the lookup to
 * CustomerSatisfactionBinderFunction.INSTANCE and casts the returned binding.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of dixa_item_customer_satisfaction that CustomerSatisfactionBinderFunction binds, as the view-binding generator makes them.
 */
public final class DixaItemCustomerSatisfactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final AgentPhotoView agentPhotoView;
  @NonNull
  public final MaterialCardView cardViewSelectedButtonBackground;
  /**
   * The five icons and five labels come in pairs named First to Fifth. The constructor takes them
   * in alphabetical order of field name, so Fifth comes before First in the argument list.
   */
  @NonNull
  public final ImageView imageViewIconFifth;
  @NonNull
  public final ImageView imageViewIconFirst;
  @NonNull
  public final ImageView imageViewIconFourth;
  @NonNull
  public final ImageView imageViewIconSecond;
  @NonNull
  public final ImageView imageViewIconThird;
  /**
   * Kept apart from the five choice icons; it sits with cardViewSelectedButtonBackground under the
   * selected-choice names.
   */
  @NonNull
  public final ImageView imageViewSelectedButtonIcon;
  /**
   * This is a nested binding for the included comment editor, not a single view.
   */
  @NonNull
  public final CommentEditorBinding includeAddComment;
  @NonNull
  public final TextView textViewButtonLabelFifth;
  @NonNull
  public final TextView textViewButtonLabelFirst;
  @NonNull
  public final TextView textViewButtonLabelFourth;
  @NonNull
  public final TextView textViewButtonLabelSecond;
  @NonNull
  public final TextView textViewButtonLabelThird;
  @NonNull
  public final TextView textViewTitle;

  /**
   * Public for CustomerSatisfactionBinderFunction. Because of the alphabetical argument order,
   * swapping two same-typed arguments compiles silently, so edits here must keep the names lined
   * up.
   */
  public DixaItemCustomerSatisfactionBinding(@NonNull FrameLayout rootView, @NonNull AgentPhotoView agentPhotoView, @NonNull MaterialCardView cardViewSelectedButtonBackground, @NonNull ImageView imageViewIconFifth, @NonNull ImageView imageViewIconFirst, @NonNull ImageView imageViewIconFourth, @NonNull ImageView imageViewIconSecond, @NonNull ImageView imageViewIconThird, @NonNull ImageView imageViewSelectedButtonIcon, @NonNull CommentEditorBinding includeAddComment, @NonNull TextView textViewButtonLabelFifth, @NonNull TextView textViewButtonLabelFirst, @NonNull TextView textViewButtonLabelFourth, @NonNull TextView textViewButtonLabelSecond, @NonNull TextView textViewButtonLabelThird, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.agentPhotoView = agentPhotoView;
    this.cardViewSelectedButtonBackground = cardViewSelectedButtonBackground;
    this.imageViewIconFifth = imageViewIconFifth;
    this.imageViewIconFirst = imageViewIconFirst;
    this.imageViewIconFourth = imageViewIconFourth;
    this.imageViewIconSecond = imageViewIconSecond;
    this.imageViewIconThird = imageViewIconThird;
    this.imageViewSelectedButtonIcon = imageViewSelectedButtonIcon;
    this.includeAddComment = includeAddComment;
    this.textViewButtonLabelFifth = textViewButtonLabelFifth;
    this.textViewButtonLabelFirst = textViewButtonLabelFirst;
    this.textViewButtonLabelFourth = textViewButtonLabelFourth;
    this.textViewButtonLabelSecond = textViewButtonLabelSecond;
    this.textViewButtonLabelThird = textViewButtonLabelThird;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemCustomerSatisfactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching, so the row is attached at most once.
    View root = inflater.inflate(R.layout.dixa_item_customer_satisfaction, parent, false);
    // addView is called on parent here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemCustomerSatisfactionBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if CustomerSatisfactionBinderFunction.INSTANCE.invoke
    // returns any other type.
    return (DixaItemCustomerSatisfactionBinding) CustomerSatisfactionBinderFunction.INSTANCE.invoke(rootView);
  }
}
