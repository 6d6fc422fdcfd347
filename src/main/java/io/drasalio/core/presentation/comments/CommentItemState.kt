/*
 * Holds what a comment item shows: delete and report rights, attachment view models and file
 * visibility, all off or empty by default.
 */
package io.drasalio.core.presentation.comments

import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.base.viewmodel.VMState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class CommentItemState(val canDelete: Boolean = false, val canReport: Boolean = false, val issueFiles: PersistentList<BaseItemViewModel> = persistentListOf<BaseItemViewModel>(), val filesVisible: Boolean = false
) : VMState {

  /**
   * The options menu appears when at least one action, report or delete, is allowed.
   */
  val optionsVisible: Boolean
      get() =  canReport || canDelete

}
