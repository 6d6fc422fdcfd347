/*
 * Holds typed references to every view an article-details screen needs and builds them in inflate,
 * which inflates the layout and looks up each required view by id. Lookups run in a fixed order:
 * root-level views first, then the children of the comment card, the error include through
 * ErrorBinding.bind, the children of the feedback card, and finally the remaining root-level
 * views. Three nested labeled blocks record which lookup failed, so the NullPointerException names
 * the missing id, resolved against the view whose children were searched. getRoot hands back the
 * outer FrameLayout.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView;
import com.google.android.material.card.MaterialCardView;

public final class ArticleDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Wraps the comment card root together with its editor binding and title, assembled in inflate
   * from that card's children.
   */
  @NonNull
  public final CommentInclude commentInclude;

  @NonNull
  public final ErrorBinding errorInclude;

  /**
   * Wraps the feedback card root, its three buttons and its title.
   */
  @NonNull
  public final FeedbackButtonsBinding feedbackInclude;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerContainerView shimmerView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views as given without checks; inflate is the path that has already confirmed each
   * one exists.
   */
  public ArticleDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull CommentInclude commentInclude, @NonNull ErrorBinding errorInclude,
      @NonNull FeedbackButtonsBinding feedbackInclude, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerContainerView shimmerView, @NonNull AppCompatTextView titleView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.commentInclude = commentInclude;
    this.errorInclude = errorInclude;
    this.feedbackInclude = feedbackInclude;
    this.scrollView = scrollView;
    this.shimmerView = shimmerView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so parent only supplies layout parameters and the caller must add
    // the returned root to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.dixa_fragment_article_details, parent, false);
    // Holds the last root-level id tried; after the missingId block it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.constraintLayoutRoot;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.includeCommentContent;
      // The include's root; the next lookups search its children rather than rootView.
      View includeCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (includeCommentContent == null) {
        break missingId;
      }
      // A separate id variable lets a failure inside the comment card be reported against that
      // card's resources.
      int id2;
      missingCommentId: {
        id2 = R.id.includeAddComment;
        View includeAddComment = ViewBindings.findChildViewById(includeCommentContent, id2);
        if (includeAddComment == null) {
          break missingCommentId;
        }
        // Child lookups for the editor are delegated to CommentEditorBinding.bind.
        CommentEditorBinding commentEditorBinding = CommentEditorBinding.bind(includeAddComment);

        id2 = R.id.textViewFeedbackTitle;
        // The feedback card uses the same id for its title, but each search is scoped to its own
        // card, so the two never collide.
        AppCompatTextView commentTitle = ViewBindings.findChildViewById(includeCommentContent, id2);
        if (commentTitle == null) {
          break missingCommentId;
        }
        // The cast requires the comment include's root to be a MaterialCardView; any other root
        // type throws ClassCastException.
        CommentInclude commentInclude = new CommentInclude((MaterialCardView) includeCommentContent,
            commentEditorBinding, commentTitle);

        // Back to root-level lookups: these set id and break the outer label even though they sit
        // inside the comment block.
        id = R.id.includeErrorContent;
        View includeErrorContent = ViewBindings.findChildViewById(rootView, id);
        if (includeErrorContent == null) {
          break missingId;
        }
        ErrorBinding errorInclude = ErrorBinding.bind(includeErrorContent);

        id = R.id.includeFeedbackContent;
        View includeFeedbackContent = ViewBindings.findChildViewById(rootView, id);
        if (includeFeedbackContent == null) {
          break missingId;
        }
        int id3;
        missingFeedbackId: {
          id3 = R.id.buttonInitConversation;
          AppCompatButton buttonInitConversation = ViewBindings.findChildViewById(includeFeedbackContent, id3);
          if (buttonInitConversation == null) {
            break missingFeedbackId;
          }

          id3 = R.id.buttonNegative;
          AppCompatButton buttonNegative = ViewBindings.findChildViewById(includeFeedbackContent, id3);
          if (buttonNegative == null) {
            break missingFeedbackId;
          }

          id3 = R.id.buttonPositive;
          AppCompatButton buttonPositive = ViewBindings.findChildViewById(includeFeedbackContent, id3);
          if (buttonPositive == null) {
            break missingFeedbackId;
          }

          id3 = R.id.textViewFeedbackTitle;
          AppCompatTextView textViewFeedbackTitle = ViewBindings.findChildViewById(includeFeedbackContent, id3);
          if (textViewFeedbackTitle == null) {
            break missingFeedbackId;
          }
          // Same requirement here: the feedback include's root must be a MaterialCardView.
          FeedbackButtonsBinding feedbackInclude = new FeedbackButtonsBinding(
              (MaterialCardView) includeFeedbackContent, buttonInitConversation, buttonNegative,
              buttonPositive, textViewFeedbackTitle);

          id = R.id.scrollViewContent;
          NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView == null) {
            break missingId;
          }

          id = R.id.shimmerContainerDetails;
          ShimmerContainerView shimmerView = ViewBindings.findChildViewById(rootView, id);
          if (shimmerView == null) {
            break missingId;
          }

          id = R.id.textViewTitle;
          AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
          if (titleView == null) {
            break missingId;
          }

          id = R.id.webViewContent;
          WebView webView = ViewBindings.findChildViewById(rootView, id);
          if (webView == null) {
            break missingId;
          }

          // Every lookup succeeded; the layout's root must be a FrameLayout or this cast throws.
          return new ArticleDetailsBinding((FrameLayout) rootView, contentLayout, closeImage,
              commentInclude, errorInclude, feedbackInclude, scrollView, shimmerView, titleView,
              webView);
        }
        // Reached only when a feedback card child is missing; id3 is resolved with that card's
        // resources.
        String missingFeedbackId = includeFeedbackContent.getResources().getResourceName(id3);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFeedbackId));
      }
      String missingCommentId = includeCommentContent.getResources().getResourceName(id2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingCommentId));
    }
    // For example, if webViewContent is absent, id holds R.id.webViewContent and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
