package com.belretec.messenger.chat

/**
 * A request to the conversation screen to scroll its list to the last row; a forced one scrolls
 * even when the user has scrolled up. No file of the tree declares it; written from ChatFragment.
 */
data class ScrollRequest(val isForce: Boolean)
