/*
 * Holds references to the board sheet's views so its binder can use them without searching the
 * view tree. The constructor only stores what it is given, and nothing in this class looks views
 * up.
 */
package com.belretec.messenger.chat;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of its layout that BoardSheetBinder binds, as the view-binding generator makes them.
 */
public final class BoardSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final ImageButton imageViewCloseBoardItem;
  @NonNull
  public final TextView textViewTitle;
  @NonNull
  public final WebView webViewContent;

  public BoardSheetBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton imageViewCloseBoardItem, @NonNull TextView textViewTitle, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.imageViewCloseBoardItem = imageViewCloseBoardItem;
    this.textViewTitle = textViewTitle;
    this.webViewContent = webViewContent;
  }

  /**
   * Returns the NestedScrollView root, which is the view a ViewBinding user attaches or hands back
   * as its content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
