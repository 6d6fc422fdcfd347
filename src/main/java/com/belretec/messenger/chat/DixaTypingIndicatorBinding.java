/*
 * Holds the views of the typing-indicator row: the agent photo and three dot images. inflate makes
 * dixa_typing_indicator and passes its root to bind. bind leaves the lookup to
 * TypingIndicatorBinder's single instance and casts what it returns to this class.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;

/**
 * The views of dixa_typing_indicator that TypingIndicatorBinder binds, as the view-binding generator makes them.
 */
public final class DixaTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView dot1;
  @NonNull
  public final ImageView dot2;
  @NonNull
  public final ImageView dot3;
  @NonNull
  public final AgentPhotoView imageViewAgentPhoto;

  public DixaTypingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull AgentPhotoView imageViewAgentPhoto) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root joins it through addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dixa_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaTypingIndicatorBinding bind(@NonNull View rootView) {
    // A result of any other type ends in a ClassCastException.
    return (DixaTypingIndicatorBinding) TypingIndicatorBinder.INSTANCE.invoke(rootView);
  }
}
