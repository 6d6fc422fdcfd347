/*
 * Holds the views of a chat input row: a system photo, the message and timestamp texts, a result
 * card with its label and answer, and an included edit area. inflate builds the row from its
 * layout and hands it to bind, which delegates to ChatInputBinder.INSTANCE and casts the returned
 * object to this type.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of dixa_item_chat_input that ChatInputBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialCardView cardViewAnswerResult;
  @NonNull
  public final AgentPhotoView imageViewSystemPhoto;
  /**
   * This is a nested binding for the included edit area, not a plain view. The views inside that
   * include are reached through this field.
   */
  @NonNull
  public final InputBinding includeEditContent;
  @NonNull
  public final TextView textViewMessage;
  @NonNull
  public final AppCompatTextView textViewResultAnswer;
  @NonNull
  public final AppCompatTextView textViewResultLabel;
  @NonNull
  public final TextView textViewTimeStamp;

  /**
   * Public so that ChatInputBinder can construct it. Arguments follow the alphabetical order of
   * the field names, not their position in the layout.
   */
  public DixaItemChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardViewAnswerResult, @NonNull AgentPhotoView imageViewSystemPhoto, @NonNull InputBinding includeEditContent, @NonNull TextView textViewMessage, @NonNull AppCompatTextView textViewResultAnswer, @NonNull AppCompatTextView textViewResultLabel, @NonNull TextView textViewTimeStamp) {
    this.rootView = rootView;
    this.cardViewAnswerResult = cardViewAnswerResult;
    this.imageViewSystemPhoto = imageViewSystemPhoto;
    this.includeEditContent = includeEditContent;
    this.textViewMessage = textViewMessage;
    this.textViewResultAnswer = textViewResultAnswer;
    this.textViewResultLabel = textViewResultLabel;
    this.textViewTimeStamp = textViewTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView call below when
    // requested.
    View root = inflater.inflate(R.layout.dixa_item_chat_input, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemChatInputBinding bind(@NonNull View rootView) {
    // ClassCastException is thrown if ChatInputBinder.INSTANCE.invoke returns anything other than
    // this binding.
    return (DixaItemChatInputBinding) ChatInputBinder.INSTANCE.invoke(rootView);
  }
}
