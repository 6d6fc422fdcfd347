package com.belretec.messenger.chat

import androidx.lifecycle.MutableLiveData

/**
 * Holds the chat component and a deferred navigator for the category screen.
 */
class CategoryViewModel(
    val component: ChatComponent,
    val navigationRouter: DeferredNavigator
) : BaseViewModel() {
    /**
     * State starts as RetryBannerState.RetryBanner until something else is posted.
     */
    val state = MutableLiveData<RetryBannerState>(RetryBannerState.RetryBanner)
}
