package io.drasalio.newsfeed.presentation.post

import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the post data once the view has been initialized.
 */
internal class NewsfeedDetailFragmentViewModelOnViewInitializedClosure2x1(
  private val viewModel: NewsfeedDetailFragmentViewModel,
  private val postId: String?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A null postId is passed through unchanged to reloadPostData.
    viewModel.reloadPostData(postId ?: viewModel.latestState().id)
  }
}
