package com.belretec.messenger.chat

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

class TakeSingleLambda<T>(private val repository: SocketComponent, private val block: suspend () -> T, private val items: List<T>) {
    suspend fun invoke(): T {
        // Waits for the first matching connection state before running the block.
        FilteredFlow(repository.observeConnectionAndVerification(), items).take(1).single()
        return block()
    }
}
