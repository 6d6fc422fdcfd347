/*
 * Turns connectivity callbacks into a Boolean stream: available sends true, and lost or
 * unavailable sends false.
 */
package com.belretec.messenger.chat

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(private val scope: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // trySend never suspends; if the channel is closed or full, the value is dropped.
        scope.trySend(true)
    }

    override fun onLost(network: Network) {
        scope.trySend(false)
    }

    override fun onUnavailable() {
        scope.trySend(false)
    }
}
