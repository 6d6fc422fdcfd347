/*
 * Adapts animateTopSection to a (Boolean) -> Unit function value and passes the flag through
 * unchanged.
 */
package com.belretec.messenger.chat

/**
 * References KnowledgeBaseSearchFragment.animateTopSection(Boolean).
 */
class ToolbarToggleReference2(private val fragment: KnowledgeBaseSearchFragment) : ((Boolean) -> Unit) {
    override fun invoke(showProgressIndicator: Boolean) {
        fragment.animateTopSection(showProgressIndicator)
    }
}
