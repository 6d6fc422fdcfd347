/*
 * Sends the captured edit-post request to the view model's editPostUseCase.changePostData from a
 * suspend block and returns its Result unchanged; the coroutine scope argument is not used.
 */
package io.drasalio.newsfeed.presentation.createPost

import io.drasalio.newsfeed.data.model.EditPostDataRequest
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class CreatePostFragmentViewModelUpdateExistingPostClosure2x2(
  private val model: CreatePostFragmentViewModel,
  private val editPostDataRequest: EditPostDataRequest
) : suspend (CoroutineScope) -> Result<Unit> {
  override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
    this.model.editPostUseCase.changePostData(editPostDataRequest)
}
