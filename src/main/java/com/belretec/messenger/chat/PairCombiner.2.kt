package com.belretec.messenger.chat

class PairCombiner{
                /**
                 * Pairs the two statuses without changing them; the first may be null.
                 */
                suspend fun combine(status: Status?, otherStatus: Status): Pair<Status?,Status>{ return Pair(status, otherStatus) }
            }
