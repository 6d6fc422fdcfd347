/*
 * Adapts getNewsfeedActions on the view model into a suspend function of a coroutine scope, so it
 * can serve as a coroutine body.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.core.domain.model.NewsfeedAllowedActions
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelInitialLoadNewsfeedActionsAsyncClosure2x1(
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Result<NewsfeedAllowedActions> {
    /**
     * Whatever Result the view model produces is returned as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<NewsfeedAllowedActions> {
        return model.getNewsfeedActions()
    }
}
