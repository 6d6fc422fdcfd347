package io.drasalio.newsfeed.presentation.newsfeedList.item

import kotlinx.coroutines.CoroutineScope

// Loads the channel info when the item appears.
internal class PostItemViewModelOnAppearedClosure2x2(
    private val viewModel: PostItemViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the channel lookup runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getChannelInfo()
    }
}
