/*
 * Turns comment item intents into state updates or calls to the listeners given at construction.
 * When the item appears, it works out whether the current user may delete or report the comment,
 * and it wraps each attachment url in a file view model. Delete rights are resolved asynchronously
 * in viewModelScope, so canDelete may be set after the other fields.
 */
package io.drasalio.core.presentation.comments

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

class CommentItemIntentViewModel(val comment: CommentViewItem, private val settingsRepository: SettingsRepository, private val doesPermissionExist: DoesPermissionExistUseCase, private val commentType: Int,
                                 private val zoomListener: (String) -> Unit, private val authorClick: (String) -> Unit, private val opOptionsClick: (String) -> Unit) :
    BaseIntentViewModel<CommentItemState, CommentItemIntent>(initialState = CommentItemState()
) {

  /**
   * Author and options clicks pass on ids taken from the comment, not data from the intent.
   */
  override suspend fun applyIntent(intent: CommentItemIntent) {
    when (intent) {
      CommentItemIntent.OnAppeared -> initialize()
      is CommentItemIntent.OnPictureClick -> zoomListener(intent.url)
      is CommentItemIntent.OnAuthorClick -> authorClick(comment.authorId)
      is CommentItemIntent.OnOptionsClick -> opOptionsClick(comment.id)
    }
  }

  private fun initialize() {
    resolveDeletePermissions()
    resolveReportPermissions()
    // For a comment with no attachments, issueFiles stays empty and filesVisible is false.
    updateState{ copy(issueFiles = comment.attachments.map { FileDisplayItemViewModel(it.url) }.toPersistentList(), filesVisible = comment.attachments.isNotEmpty()) }
  }

  private fun resolveReportPermissions() {
    // Reporting is offered only for comments written by other users, with no permission lookup.
    updateState { copy(canReport = settingsRepository.userId != comment.authorId) }
  }

  private fun resolveDeletePermissions() {
    // For any other comment type, including ticketing, canDelete keeps its default false.
    if (commentType == COMMENT_TYPE_NEWSFEED_POST) {
      viewModelScope.launch {
        when {
          // The first permission alone is enough to allow deletion.
          doesPermissionExist(params = DoesPermissionExistUseCase.Params(permissionId = "8a0575ec-fa9e-11eb-9a03-0242ac130003")) -> {
            updateState { copy(canDelete = true) }
          }
          else -> {
            // Without the first permission, the second one allows deletion only when the current
            // user wrote the comment; because && short-circuits, the author check runs only if
            // that permission exists.
            val flag = doesPermissionExist(params = DoesPermissionExistUseCase.Params(permissionId = "cbb0f46d-6304-4748-93ef-491b0b301956")) && settingsRepository.userId == comment.authorId
            updateState { copy(canDelete = flag) }
          }
        }
      }
    }
  }

  companion object {
    const val COMMENT_TYPE_NEWSFEED_POST = 0x0

    const val COMMENT_TYPE_TICKETING = 0x1
  }


}
