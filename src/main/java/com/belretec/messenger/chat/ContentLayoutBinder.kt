package com.belretec.messenger.chat

/**
 * Renders the content state into the root layout and the error layout
 */
class ContentLayoutBinder(
    private val content: FormAction,
    private val owner: KnowledgeBaseSearchFragment
) {
    fun bind() {
        val frameLayoutRoot = owner.binding.rootFrame
        owner.applyConnectionState(content, frameLayoutRoot)

        val includeErrorContent = owner.binding.errorContent
        includeErrorContent.bindRefreshButton(content)
    }
}
