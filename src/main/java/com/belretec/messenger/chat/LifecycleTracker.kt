/*
 * Tracks whether the whole process is in the foreground by observing ProcessLifecycleOwner and
 * copying ON_START and ON_STOP into appState; other events are ignored.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

class LifecycleTracker {

    fun observeLifecycle() {
        val observerCallback = LifecycleEventObserver { _, event ->
            when(event) {
                Lifecycle.Event.ON_START -> {
                    appState.value = AppVisibility.FOREGROUND
                    Logger.log("Messenger goes foreground")
                }
                Lifecycle.Event.ON_STOP -> {
                    appState.value = AppVisibility.BACKGROUND
                    Logger.log("Messenger goes background")
                }
                else -> {
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(observerCallback)
    }

    /**
     * Starts as BACKGROUND and stays so until observeLifecycle has registered its observer and an
     * ON_START arrives; each further call registers another observer.
     */
    val appState = MutableStateFlow(AppVisibility.BACKGROUND)
}
