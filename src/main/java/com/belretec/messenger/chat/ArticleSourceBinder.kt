/*
 * Builds the view binding for an article-source item. It finds the tv_article_title TextView child
 * and wraps it, with the root cast to ConstraintLayout, in a DixaItemArticleSourceBinding.
 */
package com.belretec.messenger.chat

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.R

object ArticleSourceBinder : (View) -> DixaItemArticleSourceBinding {
    override fun invoke(view: View): DixaItemArticleSourceBinding {
        val id = R.id.tv_article_title
        // If the child is absent, this throws a NullPointerException naming the missing resource;
        // a root that is not a ConstraintLayout fails the cast on the next line.
        val subtitleView = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        return DixaItemArticleSourceBinding(view as ConstraintLayout, subtitleView)
    }

}
