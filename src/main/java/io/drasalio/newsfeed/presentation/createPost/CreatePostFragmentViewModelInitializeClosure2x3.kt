/*
 * Runs the view model's resolvePinningPermissions with a null argument as a suspend block,
 * ignoring its scope.
 */
package io.drasalio.newsfeed.presentation.createPost

import kotlinx.coroutines.CoroutineScope

internal class CreatePostFragmentViewModelInitializeClosure2x3(
  private val model: CreatePostFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    this.model.resolvePinningPermissions(null)
  }
}
