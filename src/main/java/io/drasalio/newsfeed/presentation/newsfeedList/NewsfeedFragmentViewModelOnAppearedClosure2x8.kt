/*
 * Suspend block, usable as a coroutine body, that only calls the view model's startPendo when
 * invoked.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelOnAppearedClosure2x8(
    private val viewModel: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startPendo()
    }
}
