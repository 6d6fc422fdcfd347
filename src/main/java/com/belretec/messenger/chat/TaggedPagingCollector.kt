/*
 * Collector that maps each PagingData through PagingItemMapper(null) and emits it downstream,
 * paired with a fixed tag string.
 */
package com.belretec.messenger.chat

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

class TaggedPagingCollector(
    private val downstream: FlowCollector<Pair<PagingData<Any>, String>>,
    private val tag: String
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        downstream.emit(value.map(PagingItemMapper(null)) to tag)
    }
}
