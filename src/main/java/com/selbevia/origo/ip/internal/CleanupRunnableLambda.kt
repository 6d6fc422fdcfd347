package com.selbevia.origo.ip.internal

import kotlin.jvm.functions.Function0

/**
 * A [Function0] that provides the [ServiceWorker] [Runnable] for its [LocationSyncManager].
 */
internal class CleanupRunnableLambda(
    private val owner: LocationSyncManager
) : Function0<Runnable> {
    override fun invoke(): Runnable = ServiceWorker(owner)

    companion object {
        /** Clears the scheduled retry flag of [owner] and triggers an upload. */
        fun launch(owner: LocationSyncManager) {
            LocationSyncManager.clearRetryScheduled(owner)
            LocationSyncManager.triggerUpload(owner)
        }
    }
}
