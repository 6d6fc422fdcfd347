/*
 * Holds typed references to the views of an articles overview screen, and is built through bind,
 * which looks up each required child by id and fails fast on the first one that is absent.
 * Included layouts are wrapped in their own bindings, so callers reach the children of those
 * layouts through them. The two barriers and the scroll view are checked for presence but not
 * stored, so the layout must still contain them.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView;

public final class ArticlesOverviewBinding implements ViewBinding {
  /**
   * When bind creates the binding, this is the same FrameLayout as root, because bind passes the
   * root view for both.
   */
  public final FrameLayout rootContainer;
  public final FrameLayout root;
  public final ConstraintLayout constraintLayoutRoot;
  public final BulletinBoardBinding includeCurrentTopics;
  public final ErrorBinding includeErrorContent;
  public final BulletinBoardBinding includeSuggestedArticles;
  public final SearchBarBinding includeToolbar;
  public final ShimmerContainerView shimmerContainerCurrentTopics;
  public final ShimmerContainerView shimmerContainerSuggestedArticles;
  public final View viewBackground;

  /**
   * The first argument becomes root and the third becomes rootContainer. The other arguments map
   * one to one onto the fields.
   */
  public ArticlesOverviewBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, FrameLayout frameLayout2, BulletinBoardBinding bulletinBoardBinding, ErrorBinding errorBinding, BulletinBoardBinding bulletinBoardBinding2, SearchBarBinding searchBarBinding, ShimmerContainerView shimmerContainerView, ShimmerContainerView shimmerContainerView2, View view) {
    this.root = frameLayout;
    this.constraintLayoutRoot = constraintLayout;
    this.rootContainer = frameLayout2;
    this.includeCurrentTopics = bulletinBoardBinding;
    this.includeErrorContent = errorBinding;
    this.includeSuggestedArticles = bulletinBoardBinding2;
    this.includeToolbar = searchBarBinding;
    this.shimmerContainerCurrentTopics = shimmerContainerView;
    this.shimmerContainerSuggestedArticles = shimmerContainerView2;
    this.viewBackground = view;
  }

  // Binds the inflated overview layout; throws if a required child view is missing.
  public static ArticlesOverviewBinding bind(View view) {
    // id always holds the last id looked up, so a failed check leaves it naming exactly the
    // missing view for the throw below. For example, a missing viewBackground leaves id at
    // R.id.viewBackground.
    int id = R.id.barrierCurrentTopics;
    if ((Barrier) ViewBindings.findChildViewById(view, id) != null) {
      id = R.id.barrierSuggestedArticles;
      if ((Barrier) ViewBindings.findChildViewById(view, id) != null) {
        id = R.id.constraintLayoutRoot;
        ConstraintLayout constraintLayoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayoutRoot != null) {
          // The cast assumes the layout root is a FrameLayout. Any other root type fails with a
          // ClassCastException instead of the missing-view error.
          FrameLayout rootView = (FrameLayout) view;
          id = R.id.includeCurrentTopics;
          View currentTopicsView = ViewBindings.findChildViewById(view, id);
          if (currentTopicsView != null) {
            // Each included layout is bound as soon as it is found, and later lookups run only
            // after that nested bind returns.
            BulletinBoardBinding includeCurrentTopics = BulletinBoardBinding.bind(currentTopicsView);
            id = R.id.includeErrorContent;
            View errorContentView = ViewBindings.findChildViewById(view, id);
            if (errorContentView != null) {
              ErrorBinding includeErrorContent = ErrorBinding.bind(errorContentView);
              id = R.id.includeSuggestedArticles;
              View suggestedArticlesView = ViewBindings.findChildViewById(view, id);
              if (suggestedArticlesView != null) {
                BulletinBoardBinding includeSuggestedArticles = BulletinBoardBinding.bind(suggestedArticlesView);
                id = R.id.includeToolbar;
                View toolbarView = ViewBindings.findChildViewById(view, id);
                if (toolbarView != null) {
                  SearchBarBinding includeToolbar = SearchBarBinding.bind(toolbarView);
                  id = R.id.scrollViewOverviewContent;
                  if ((NestedScrollView) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.shimmerContainerCurrentTopics;
                    ShimmerContainerView shimmerContainerCurrentTopics = (ShimmerContainerView) ViewBindings.findChildViewById(view, id);
                    if (shimmerContainerCurrentTopics != null) {
                      id = R.id.shimmerContainerSuggestedArticles;
                      ShimmerContainerView shimmerContainerSuggestedArticles = (ShimmerContainerView) ViewBindings.findChildViewById(view, id);
                      if (shimmerContainerSuggestedArticles != null) {
                        id = R.id.viewBackground;
                        View viewBackground = ViewBindings.findChildViewById(view, id);
                        if (viewBackground != null) {
                          // Reached only when every lookup succeeded. rootView is passed twice,
                          // which fills both root and rootContainer.
                          return new ArticlesOverviewBinding(rootView, constraintLayoutRoot, rootView, includeCurrentTopics, includeErrorContent, includeSuggestedArticles, includeToolbar, shimmerContainerCurrentTopics, shimmerContainerSuggestedArticles, viewBackground);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed null check falls out of its nested if to this point. getResourceName turns the
    // failing id into its full resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Returns the outer FrameLayout that bind received.
    return this.root;
  }
}
