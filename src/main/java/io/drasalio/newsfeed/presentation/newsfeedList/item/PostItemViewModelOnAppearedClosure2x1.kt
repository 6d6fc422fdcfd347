package io.drasalio.newsfeed.presentation.newsfeedList.item

import kotlinx.coroutines.CoroutineScope

// Reloads the post data when the item appears.
internal class PostItemViewModelOnAppearedClosure2x1(
    private val viewModel: PostItemViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the reload runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadPostData()
    }
}
