/*
 * Gives the contact-us form screen's views as typed fields. Four of them are nested bindings
 * (header, the two close bars and includeForm), so the views inside those included layouts are
 * reached through the bindings' own fields. The constructor only stores what it receives, and
 * getRoot returns the outer CoordinatorLayout.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the contact-us form screen that FragmentBindingFactory binds, as the view-binding generator makes them (named as ContactUsFormFragment reads them).
 */
public final class ContactUsFormBinding implements ViewBinding {
  /**
   * This outermost layout is kept apart from the public coordinatorLayout field, which the
   * constructor receives as a separate argument.
   */
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final ConstraintLayout constraintLayoutRootContainer;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final NestedScrollView formRoot;
  /**
   * The header and the two close bars are whole bindings rather than single views.
   */
  @NonNull
  public final AgentHeaderBinding header;
  @NonNull
  public final ActionButtonBinding primaryCloseBar;
  @NonNull
  public final SubmitFormBinding includeForm;
  @NonNull
  public final RetryButtonBinding secondaryCloseBar;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View viewStatusBar;

  /**
   * All ten arguments are stored as given, with no lookup or check, so each field holds exactly
   * the view or binding the caller passed.
   */
  public ContactUsFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRootContainer,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView formRoot,
      @NonNull AgentHeaderBinding header,
      @NonNull ActionButtonBinding primaryCloseBar,
      @NonNull SubmitFormBinding includeForm,
      @NonNull RetryButtonBinding secondaryCloseBar,
      @NonNull ProgressBar progressBar,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.constraintLayoutRootContainer = constraintLayoutRootContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.formRoot = formRoot;
    this.header = header;
    this.primaryCloseBar = primaryCloseBar;
    this.includeForm = includeForm;
    this.secondaryCloseBar = secondaryCloseBar;
    this.progressBar = progressBar;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
