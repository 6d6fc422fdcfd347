/*
 * Coroutine body that runs initialLoad on the held view model and completes when it returns.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelOnAppearedClosure2x4(
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.initialLoad()
    }
}
