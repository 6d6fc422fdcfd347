package com.belretec.messenger.chat

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Whether the device is online, for the socket's connection rule (ChannelStatusCollector): the
 * current state first, then each change of the default network (observeNetworkStatus). Written
 * from its callers (AppModules, SocketComponent, NetworkStatusFlowLambda); no file declares it.
 */
class NetworkConnection(context: Context) {
    val connectivityManager: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)

    val isOnline2: Flow<Boolean> = flow { emitAll(observeNetworkStatus()) }
        .onStart { emit(connectivityManager.activeNetwork != null) }
        .distinctUntilChanged()
}
