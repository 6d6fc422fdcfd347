package com.selbevia.origo.ip.internal

import kotlin.jvm.functions.Function0

/**
 * A [Function0] that provides the [LocationWorker] [Runnable] for its [LocationSyncManager].
 */
internal class RunnableProviderLambda(
    private val owner: LocationSyncManager
) : Function0<Runnable> {
    override fun invoke(): Runnable = LocationWorker(owner)

    companion object {
        /** Clears the in-flight sync flag of [owner] and triggers an upload. */
        fun launch(owner: LocationSyncManager) {
            LocationSyncManager.clearSyncInFlight(owner)
            LocationSyncManager.triggerUpload(owner)
        }
    }
}
