package com.belretec.messenger.chat

/**
 * References SearchFragment.toggleToolbar(Boolean).
 */
class ToolbarToggleReference2(private val fragment: SearchFragment) : ((Boolean) -> Unit) {
    /**
     * The parameter is passed straight through as showToolbar, so true shows the toolbar.
     */
    override fun invoke(showProgressIndicator: Boolean) {
        fragment.toggleToolbar(showToolbar = showProgressIndicator)
    }
}
