/*
 * Clickable text span that, when tapped, asks the view model to open the given knowledge base
 * article by its type and id.
 */
package com.belretec.messenger.chat

import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(
    private val viewModel: ChatSearchViewModel,
    private val knowledgeBaseArticle: KnowledgeBaseArticle
) : ClickableSpan() {
    override fun onClick(widget: View) {
        viewModel.navigateToDestination(
            viewModel,
            knowledgeBaseArticle.knowledgeBaseType,
            knowledgeBaseArticle.id
        )
    }
}
