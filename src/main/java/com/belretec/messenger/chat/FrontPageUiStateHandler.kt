package com.belretec.messenger.chat

class FrontPageUiStateHandler(private val receiver: FrontpageFragment) : (FrontPageUiState) -> Unit {
    /**
     * Forwards every UI state to the fragment unchanged.
     */
    override fun invoke(p1: FrontPageUiState) {
        receiver.handleUiState(p1)
    }
}
