/*
 * Coroutine body that feeds each channel list from the given flow into the view model.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.newsfeed.data.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class NewsfeedFragmentViewModelInitialLoadClosure2x3x1(
    private val flow: Flow<List<Channel>>,
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A newer list cancels an updateChannels call that is still suspended; invoke returns only
        // when the flow completes.
        flow.collectLatest { model.updateChannels(it) }
    }
}
