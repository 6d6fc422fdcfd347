/*
 * Holds the group edit screen's UI state as one immutable value. The defaults describe an idle
 * screen with no members, and error stays null until a failure is recorded.
 */
package io.drasalio.chat.presentation.groupEdit

import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class GroupEditState(
    val isLoading: Boolean = false,
    val name: String? = "",
    val isMuted: Boolean = false,
    val members: ImmutableList<ConversationParticipant> = persistentListOf(),
    val error: ErrorResult? = null
) : VMState
