/*
 * Holds an article-source row's root and title view. inflate creates the row and passes it to
 * bind, which delegates the lookup to ArticleSourceBinder and casts the result.
 */
package com.belretec.messenger.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.belretec.messenger.R;

/**
 * The views of dixa_item_article_source that ArticleSourceBinder binds, as the view-binding generator makes them.
 */
public final class DixaItemArticleSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView tvArticleTitle;

  /**
   * Public so that ArticleSourceBinder can construct the binding once it has the title view.
   */
  public DixaItemArticleSourceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DixaItemArticleSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dixa_item_article_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DixaItemArticleSourceBinding bind(@NonNull View rootView) {
    // A result of any other type than this binding throws ClassCastException at the cast.
    return (DixaItemArticleSourceBinding) ArticleSourceBinder.INSTANCE.invoke(rootView);
  }
}
