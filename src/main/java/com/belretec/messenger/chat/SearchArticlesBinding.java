/*
 * Holds typed references to the views of the article search screen, and is built through bind,
 * which finds each required child by id and throws NullPointerException naming the first one
 * absent. The initial-search and no-results includes have their own children checked inline and
 * are wrapped directly. The error and toolbar includes are bound through their own bind methods. A
 * labeled block routes top-level failures to one shared throw.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

public final class SearchArticlesBinding implements ViewBinding {
  /**
   * When bind creates the binding, this is the same FrameLayout as root, because bind passes the
   * root view for both.
   */
  public final FrameLayout rootFrame;
  public final FrameLayout root;
  public final ErrorBinding errorContent;
  public final LayoutBinding initSearch;
  public final NoResultsBinding noResults;
  public final SearchBarBinding toolbar;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerViewArticles;
  public final ConstraintLayout rootLayout;
  public final View viewBackground;
  public final View viewStatusBar;

  /**
   * The first argument becomes root and the second becomes rootFrame. The remaining arguments map
   * onto the fields in declaration order.
   */
  public SearchArticlesBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ErrorBinding errorBinding, LayoutBinding includedSearchBinding, NoResultsBinding noResultsBinding, SearchBarBinding searchBarBinding, ProgressBar progressBar, RecyclerView recyclerView, ConstraintLayout constraintLayout, View view, View view2) {
    this.root = frameLayout;
    this.rootFrame = frameLayout2;
    this.errorContent = errorBinding;
    this.initSearch = includedSearchBinding;
    this.noResults = noResultsBinding;
    this.toolbar = searchBarBinding;
    this.progressBar = progressBar;
    this.recyclerViewArticles = recyclerView;
    this.rootLayout = constraintLayout;
    this.viewBackground = view;
    this.viewStatusBar = view2;
  }

  // Binds the inflated search layout and its included layouts; throws if a required child view is missing.
  public static SearchArticlesBinding bind(View view) {
    // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
    // before any lookup.
    FrameLayout rootView = (FrameLayout) view;
    // id tracks the last top-level id looked up. When control leaves the labeled block, the final
    // throw names that view.
    int id = R.id.includeErrorContent;
    View errorView = ViewBindings.findChildViewById(view, id);
    missingId: {
      if (errorView != null) {
        ErrorBinding errorContent = ErrorBinding.bind(errorView);
        id = R.id.includeInitSearch;
        View initSearchView = ViewBindings.findChildViewById(view, id);
        if (initSearchView != null) {
          // imageViewIcon is searched inside the init-search include, not the root. If it is
          // absent, the method throws at once with that name. The icon itself is not kept.
          int imageViewIcon = R.id.imageViewIcon;
          if ((AppCompatImageView) ViewBindings.findChildViewById(initSearchView, imageViewIcon) == null) {
            String resourceName = initSearchView.getResources().getResourceName(imageViewIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
          // The include root is cast to ConstraintLayout and wrapped directly, without a bind
          // method.
          LayoutBinding initSearch = new LayoutBinding((ConstraintLayout) initSearchView);
          id = R.id.includeNoResult;
          View noResultView = ViewBindings.findChildViewById(view, id);
          if (noResultView != null) {
            // noResultId tracks the inner lookups separately, so a missing textViewAnotherKeyword
            // or textViewNoResults is reported by the throw just after this block under its own
            // name. textViewAnotherKeyword is checked but not stored.
            int noResultId = R.id.textViewAnotherKeyword;
            if ((TextView) ViewBindings.findChildViewById(noResultView, noResultId) != null) {
              noResultId = R.id.textViewNoResults;
              TextView textNoResults = (TextView) ViewBindings.findChildViewById(noResultView, noResultId);
              if (textNoResults != null) {
                NoResultsBinding noResults = new NoResultsBinding((ConstraintLayout) noResultView, textNoResults);
                id = R.id.includeToolbar;
                View toolbarView = ViewBindings.findChildViewById(view, id);
                if (toolbarView != null) {
                  SearchBarBinding toolbar = SearchBarBinding.bind(toolbarView);
                  id = R.id.progressBar;
                  ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                  if (progressBar != null) {
                    id = R.id.recyclerViewSearchArticles;
                    RecyclerView recyclerViewArticles = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerViewArticles != null) {
                      id = R.id.rootLayout;
                      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                      if (rootLayout != null) {
                        id = R.id.viewBackground;
                        View viewBackground = ViewBindings.findChildViewById(view, id);
                        if (viewBackground != null) {
                          id = R.id.viewStatusBar;
                          View viewStatusBar = ViewBindings.findChildViewById(view, id);
                          if (viewStatusBar != null) {
                            // Reached only when every lookup succeeded. rootView fills both root
                            // and rootFrame.
                            return new SearchArticlesBinding(rootView, rootView, errorContent, initSearch, noResults, toolbar, progressBar, recyclerViewArticles, rootLayout, viewBackground, viewStatusBar);
                          }
                        }
                      }
                    }
                  }
                }
                // A missing toolbar, progress bar, recycler view, root layout, background or
                // status bar lands here. The break skips the inner throw and goes to the shared
                // one, with id still naming the failed view.
                break missingId;
              }
            }
            String resourceName = noResultView.getResources().getResourceName(noResultId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }
        }
      }
    }
    // Reached when the error, init-search or no-result include is missing, or through the break
    // above.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Returns the outer FrameLayout that bind received.
    return this.root;
  }
}
