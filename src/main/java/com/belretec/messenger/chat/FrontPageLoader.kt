package com.belretec.messenger.chat

/**
 * Suspends while the view model loads its front page.
 */
internal suspend fun FrontPageViewModel.loadFrontPageOnce() {
    loadFrontPage()
}
