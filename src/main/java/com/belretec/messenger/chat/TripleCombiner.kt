/*
 * Packs a Boolean, a ConnectionState and an AppVisibility into one Triple, in argument order.
 */
package com.belretec.messenger.chat

class TripleCombiner {
    suspend operator fun invoke(t1: Boolean, t2: ConnectionState, t3: AppVisibility): Triple<Boolean, ConnectionState, AppVisibility> {
        return Triple(t1, t2, t3)
    }
}
