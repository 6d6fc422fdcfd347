/*
 * Flow that wraps an upstream flow of SpaceInfo pages and presents it to collectors as pages of
 * SpaceViewItem.
 */
package io.drasalio.core.presentation.spaceswitching

import androidx.paging.PagingData

import io.drasalio.shared.feature.myspace.domain.model.SpaceInfo
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpaceSwitchingViewModelSpecialInlinedMapNotNullClosure(
    private val flow: Flow<PagingData<SpaceInfo>>,
) : Flow<PagingData<SpaceViewItem>> {
    /**
     * Nothing runs until this is collected; each collection collects the upstream flow and passes
     * every emitted page through a new SpaceSwitchingViewModelSpecialInlinedMapNotNull2 bound to
     * that collector.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<SpaceViewItem>>) {
        flow.collect(
            SpaceSwitchingViewModelSpecialInlinedMapNotNull2(
                collector = collector,
            )
        )
    }
}
