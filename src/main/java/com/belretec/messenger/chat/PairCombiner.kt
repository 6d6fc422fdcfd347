package com.belretec.messenger.chat

object PairCombiner {
    /**
     * This returns both notices unchanged, first then second. It never actually suspends.
     */
    suspend fun combine(first: BaseNotice, second: BaseNotice): Pair<BaseNotice, BaseNotice> {
        return Pair(first, second)
    }
}
