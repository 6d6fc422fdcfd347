package com.belretec.messenger.chat;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the front page that FrontPageBindingFactory binds, as the view-binding generator makes them.
 */
public final class FragmentFrontpageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final ConstraintLayout constraintLayoutFrontPage;
  @NonNull
  public final CoordinatorLayout coordinatorLayoutFrontpage;
  @NonNull
  public final FooterBinding includeFragmentFrontPageFooter;
  @NonNull
  public final RootConstraintBinding includeFrontpageBanned;
  @NonNull
  public final FrontpageAgentPhotosBinding includeFrontpageContactUs;
  @NonNull
  public final FrontpageContentBinding includeFrontpageContent;
  @NonNull
  public final ConstraintButtonBinding includeFrontpageError;
  @NonNull
  public final RootOnlyBinding includeFrontpageLoading;
  @NonNull
  public final FrontPageToolbarBinding includeFrontpageToolbar;

  public FragmentFrontpageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutFrontPage,
      @NonNull CoordinatorLayout coordinatorLayoutFrontpage,
      @NonNull FooterBinding includeFragmentFrontPageFooter,
      @NonNull RootConstraintBinding includeFrontpageBanned,
      @NonNull FrontpageAgentPhotosBinding includeFrontpageContactUs,
      @NonNull FrontpageContentBinding includeFrontpageContent,
      @NonNull ConstraintButtonBinding includeFrontpageError,
      @NonNull RootOnlyBinding includeFrontpageLoading,
      @NonNull FrontPageToolbarBinding includeFrontpageToolbar) {
    this.rootView = rootView;
    this.constraintLayoutFrontPage = constraintLayoutFrontPage;
    this.coordinatorLayoutFrontpage = coordinatorLayoutFrontpage;
    this.includeFragmentFrontPageFooter = includeFragmentFrontPageFooter;
    this.includeFrontpageBanned = includeFrontpageBanned;
    this.includeFrontpageContactUs = includeFrontpageContactUs;
    this.includeFrontpageContent = includeFrontpageContent;
    this.includeFrontpageError = includeFrontpageError;
    this.includeFrontpageLoading = includeFrontpageLoading;
    this.includeFrontpageToolbar = includeFrontpageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
