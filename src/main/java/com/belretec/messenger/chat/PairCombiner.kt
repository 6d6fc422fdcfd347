/*
 * Wraps two values into a Pair, with overloads for notices and statuses.
 */
package com.belretec.messenger.chat

object PairCombiner {
    suspend fun combine(first: BaseNotice, second: BaseNotice): Pair<BaseNotice, BaseNotice> {
        return Pair(first, second)
    }

    suspend fun combine(status: Status?, otherStatus: Status): Pair<Status?,Status>{ return Pair(status, otherStatus) }
}
