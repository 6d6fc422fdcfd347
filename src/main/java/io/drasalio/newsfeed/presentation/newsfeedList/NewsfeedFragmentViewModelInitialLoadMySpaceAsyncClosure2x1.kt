/*
 * Adapts getMySpaceUseCase on the view model into a suspend function of a coroutine scope, so it
 * can serve as a coroutine body.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelInitialLoadMySpaceAsyncClosure2x1(
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Result<SpaceViewItem> {
    /**
     * The Result, success or failure, is returned as given.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<SpaceViewItem> {
        return model.getMySpaceUseCase()
    }
}
