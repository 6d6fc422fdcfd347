/*
 * Holds the contact-us button and three agent photo views, each set once by the constructor and
 * then read as final fields. getRoot returns the outer LinearLayoutCompat.
 */
package com.belretec.messenger.chat;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.button.MaterialButton;

/**
 * The front page's contact-us include (its button and agents' photos), as FrontPageBindingFactory builds it.
 */
public final class FrontpageAgentPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  @NonNull
  public final MaterialButton buttonContactUs;
  @NonNull
  public final AgentPhotoView imageViewLeftAgentPhoto;
  @NonNull
  public final AgentPhotoView imageViewRightAgentPhoto;
  @NonNull
  public final AgentPhotoView imageViewTopAgentPhoto;

  /**
   * The three AgentPhotoView arguments share a type, so passing left, right and top in the wrong
   * order still compiles and puts photos in the wrong places. Keep the order shown here.
   */
  public FrontpageAgentPhotosBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonContactUs,
      @NonNull AgentPhotoView imageViewLeftAgentPhoto,
      @NonNull AgentPhotoView imageViewRightAgentPhoto,
      @NonNull AgentPhotoView imageViewTopAgentPhoto) {
    this.rootView = rootView;
    this.buttonContactUs = buttonContactUs;
    this.imageViewLeftAgentPhoto = imageViewLeftAgentPhoto;
    this.imageViewRightAgentPhoto = imageViewRightAgentPhoto;
    this.imageViewTopAgentPhoto = imageViewTopAgentPhoto;
  }

  /**
   * The return type is narrowed from View, so callers can use LinearLayoutCompat methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
