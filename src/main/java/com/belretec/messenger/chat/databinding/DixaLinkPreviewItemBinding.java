/*
 * Binds a link preview row. bind looks up the description and title text views under the root and
 * builds the binding only when both are found, and getRoot returns that root as a LinearLayout.
 */
package com.belretec.messenger.chat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belretec.messenger.R;

/**
 * The views of dixa_link_preview_item (a linked article's row), as the view-binding generator makes
 * them. Written from LinkPreviewItemBinder and LinkPreviewItem; no file declares it.
 */
public final class DixaLinkPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView textLinkDescription;
  @NonNull
  public final TextView textLinkTitle;

  private DixaLinkPreviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textLinkDescription,
      @NonNull TextView textLinkTitle) {
    this.rootView = rootView;
    this.textLinkDescription = textLinkDescription;
    this.textLinkTitle = textLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaLinkPreviewItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception below names whichever
    // view was missing first.
    int id = R.id.textLinkDescription;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description != null) {
      id = R.id.textLinkTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new DixaLinkPreviewItemBinding((LinearLayout) rootView, description, title);
      }
    }
    // This line is reached when either lookup returns null. When the description is absent, the
    // title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
