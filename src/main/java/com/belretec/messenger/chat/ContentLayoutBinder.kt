package com.belretec.messenger.chat

/**
 * Renders the content state into the root layout and the error layout
 */
class ContentLayoutBinder(
    private val content: FormAction,
    private val owner: KnowledgeBaseSearchFragment
) {
    fun bind() {
        val frameLayoutRoot = owner.getBinding2().frameLayoutRoot
        TextStyler.renderState(owner, content, frameLayoutRoot)

        val includeErrorContent = owner.getBinding2().includeErrorContent
        TextStyler.renderError(includeErrorContent, content)
    }
}
