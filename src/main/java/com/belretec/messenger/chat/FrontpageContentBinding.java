/*
 * Holds the views of the content section: three action buttons, the unread badge, three agent
 * photos, the bulletin-board sub-binding, the inline search container and the greeting texts. Each
 * is set once by the constructor and then read as a final field, and getRoot returns the scrolling
 * root.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView;
import com.google.android.material.button.MaterialButton;

/**
 * The front page's content include (greeting, buttons, agents, bulletin board, inline search), as FrontPageBindingFactory builds it.
 */
public final class FrontpageContentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. The public scrollView field has the same type, but nothing
   * here makes the two the same view, so code that needs the root should call getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final MaterialButton buttonFindArticles;
  @NonNull
  public final MaterialButton buttonStartNewConversation;
  @NonNull
  public final MaterialButton buttonViewPreviousConversations;
  @NonNull
  public final ConstraintLayout constraintLayoutUnseenMessagesBadge;
  @NonNull
  public final RelativeLayout elevio;
  @NonNull
  public final AgentPhotoView imageViewAgentLeftPhoto;
  @NonNull
  public final AgentPhotoView imageViewAgentPhoto;
  @NonNull
  public final AgentPhotoView imageViewAgentRightPhoto;
  /**
   * A nested binding rather than a view: reach the bulletin board's own views through
   * listContainer's fields, and its root through listContainer.getRoot().
   */
  @NonNull
  public final BulletinBoardBinding listContainer;
  @NonNull
  public final FrameLayout inlineSearchFragmentContainer;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView greetingSubtitle;
  @NonNull
  public final TextView greetingTitle;

  /**
   * Some parameter names differ from the fields they fill: includeBulletinBoard goes to
   * listContainer, textViewSubTitle to greetingSubtitle and textViewTitle to greetingTitle.
   * Arguments are positional, and the three MaterialButtons, the three AgentPhotoViews and the two
   * TextViews each share a type, so swapping any two of a kind still compiles.
   */
  public FrontpageContentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonFindArticles,
      @NonNull MaterialButton buttonStartNewConversation,
      @NonNull MaterialButton buttonViewPreviousConversations,
      @NonNull ConstraintLayout constraintLayoutUnseenMessagesBadge,
      @NonNull RelativeLayout elevio,
      @NonNull AgentPhotoView imageViewAgentLeftPhoto,
      @NonNull AgentPhotoView imageViewAgentPhoto,
      @NonNull AgentPhotoView imageViewAgentRightPhoto,
      @NonNull BulletinBoardBinding includeBulletinBoard,
      @NonNull FrameLayout inlineSearchFragmentContainer,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonFindArticles = buttonFindArticles;
    this.buttonStartNewConversation = buttonStartNewConversation;
    this.buttonViewPreviousConversations = buttonViewPreviousConversations;
    this.constraintLayoutUnseenMessagesBadge = constraintLayoutUnseenMessagesBadge;
    this.elevio = elevio;
    this.imageViewAgentLeftPhoto = imageViewAgentLeftPhoto;
    this.imageViewAgentPhoto = imageViewAgentPhoto;
    this.imageViewAgentRightPhoto = imageViewAgentRightPhoto;
    this.listContainer = includeBulletinBoard;
    this.inlineSearchFragmentContainer = inlineSearchFragmentContainer;
    this.scrollView = scrollView;
    this.greetingSubtitle = textViewSubTitle;
    this.greetingTitle = textViewTitle;
  }

  /**
   * Returns the private rootView, not the scrollView field.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
