/*
 * Passes the captured event settings request to editPostUseCase.changeEventSetting inside a
 * suspend block and returns that call's Result as is; the coroutine scope argument goes unused.
 */
package io.drasalio.newsfeed.presentation.createPost

import io.drasalio.newsfeed.data.model.EditEventSettingsRequest
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

internal class CreatePostFragmentViewModelUpdateExistingPostClosure2x6(
  private val model: CreatePostFragmentViewModel,
  private val editEventSettingsRequest: EditEventSettingsRequest
) : suspend (CoroutineScope) -> Result<Unit> {
  override suspend fun invoke(scope: CoroutineScope): Result<Unit> =
    this.model.editPostUseCase.changeEventSetting(editEventSettingsRequest)
}
