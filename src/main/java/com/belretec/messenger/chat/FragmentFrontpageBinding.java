/*
 * Holds the front page's views: a CoordinatorLayout root, the page's ConstraintLayout, and the
 * bindings of its included parts. Those parts include the toolbar, content, contact section,
 * footer, and the banned, error and loading layouts. No view is looked up here; the public
 * constructor stores whatever its caller passes in.
 */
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
  public final CoordinatorLayout backgroundLayout;
  @NonNull
  public final FooterBinding logoContainer;
  @NonNull
  public final RootConstraintBinding bannedLayout;
  @NonNull
  public final FrontpageAgentPhotosBinding contactSection;
  @NonNull
  public final FrontpageContentBinding content;
  @NonNull
  public final ConstraintButtonBinding refreshLayout;
  @NonNull
  public final RootOnlyBinding noChannelLayout;
  @NonNull
  public final FrontPageToolbarBinding toolbar;

  /**
   * The parameters keep the include names while the fields do not, and the two are matched only by
   * position. coordinatorLayoutFrontpage becomes backgroundLayout, the footer becomes
   * logoContainer, banned becomes bannedLayout, contact us becomes contactSection, error becomes
   * refreshLayout, and loading becomes noChannelLayout. rootView and coordinatorLayoutFrontpage
   * share a type, so the compiler does not catch those two being passed in swapped order.
   */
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
    this.backgroundLayout = coordinatorLayoutFrontpage;
    this.logoContainer = includeFragmentFrontPageFooter;
    this.bannedLayout = includeFrontpageBanned;
    this.contactSection = includeFrontpageContactUs;
    this.content = includeFrontpageContent;
    this.refreshLayout = includeFrontpageError;
    this.noChannelLayout = includeFrontpageLoading;
    this.toolbar = includeFrontpageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
