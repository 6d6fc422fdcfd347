/*
 * Forwards push parameters to the notification handler only while the app is in the background.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.take

class BackgroundSyncLambda(private val syncController: PushNotificationHandler, private val params: Map<*, *>) {
    suspend fun invoke() {
        // Suspends until the observer emits one state, and decides by that first value alone.
        if (syncController.visibilityObserver.appState.take(1).last() === AppVisibility.BACKGROUND) {
            syncController.handlePushNotification(params)
        }
    }
}
