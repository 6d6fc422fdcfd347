/*
 * Runs the view model's getPostToEdit as a suspend block, ignoring the coroutine scope passed in.
 */
package io.drasalio.newsfeed.presentation.createPost

import kotlinx.coroutines.CoroutineScope

internal class CreatePostFragmentViewModelInitializeClosure2x5(
  private val model: CreatePostFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    this.model.getPostToEdit()
  }
}
