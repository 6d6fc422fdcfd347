/*
 * Adapts getChannelsUseCase on the view model into a suspend function of a coroutine scope, so it
 * can serve as a coroutine body.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class NewsfeedFragmentViewModelInitialLoadChannelsAsyncClosure2x1(
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Result<Flow<List<Channel>>> {
    /**
     * The use case's Result, whether success or failure, is passed straight through.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Flow<List<Channel>>> =
        model.getChannelsUseCase()
}
