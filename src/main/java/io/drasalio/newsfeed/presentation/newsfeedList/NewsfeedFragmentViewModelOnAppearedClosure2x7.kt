/*
 * Suspend block, usable as a coroutine body, that makes the view model handle its notification
 * permission dialog.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelOnAppearedClosure2x7(
    private val viewModel: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleNotificationPermissionDialog()
    }
}
