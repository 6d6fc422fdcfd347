/*
 * Turns the connectivity manager's default-network callbacks into a flow of Boolean values.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun ProducerScope<Boolean>.createCallback() = NetworkStateCallback(this)

fun NetworkConnection.unregisterCallback(callback: Lazy<NetworkStateCallback>) {
    connectivityManager.unregisterNetworkCallback(callback.value)
}

 suspend fun NetworkConnection.observeNetworkStatus() = callbackFlow {
    // The lazy holder gives registration and the close handler the same callback instance.
    val callback = lazy { createCallback() }

    connectivityManager.registerDefaultNetworkCallback(callback.value)
    // Keeps the flow open until the collector cancels, then unregisters the callback.
    awaitClose { unregisterCallback(callback) }
}
