/*
 * Collector that takes each emitted PagingData of SpaceInfo, expands every entry into its view
 * items with flatMap, and forwards the converted page downstream.
 */
package io.drasalio.core.presentation.spaceswitching

import androidx.paging.PagingData
import androidx.paging.flatMap

import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

import kotlinx.coroutines.flow.FlowCollector

class SpaceSwitchingViewModelSpecialInlinedMapNotNull2<T>(
    private val collector: FlowCollector<PagingData<SpaceViewItem>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A SpaceInfo without a space contributes no items to the page.
        val data = (value as PagingData<SpaceInfo>).flatMap { it.toSpaceViewItems() } ?: return
        collector.emit(data)
    }
}
