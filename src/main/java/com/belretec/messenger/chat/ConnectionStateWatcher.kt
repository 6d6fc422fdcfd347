/*
 * Reacts to one chat event by reloading the front-page data or by updating a draft message,
 * depending on which event type it was built with.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class ConnectionStateWatcher(
    private val reason: ChatEventType,
    private val handler: FrontPageViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        when (reason) {
            ChatEventType.FRIENDLY_CAPTCHA_BYPASSED -> {
                // take(1) ends the state flow after its first item, so last() returns that current
                // value instead of waiting for more.
                val verify = (handler.authComponent as VerificationController).state.take(1).last()
                if (verify == UploadStatus.FAILED) {
                    // The failure handler runs in its own coroutine, so the front-page fetch below
                    // is not held up by it.
                    scope.launch {
                        FailedCaptchaAttempt(handler).invoke()
                    }
                }
                handler.fetchFrontPageData()
            }
            ChatEventType.CAPTCHA_VERIFIED -> {
                handler.fetchFrontPageData()
            }
            ChatEventType.COMPOSER_VALUE_CHANGED -> {
                val receiver = handler.allConversationsStateHolder as AllConversationsStateHolderImpl
                // The draft update is launched in the state holder's own scope rather than the
                // caller's.
                receiver.scope.launch {
                    receiver.updateDraftMessage(reason)
                }
            }
            ChatEventType.CAPTCHA_FALSE_POSITIVE_SUBMITTED -> handler.fetchFrontPageData()
        }
    }
}
