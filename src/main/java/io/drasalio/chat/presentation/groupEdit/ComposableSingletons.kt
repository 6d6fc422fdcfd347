/*
 * Feeds GroupEditScreen fixed sample data so the IDE can render a preview of it. The screen is
 * shown muted and not loading, with five members: two Resolved participants (one active leader,
 * one inactive non-leader) plus one each of Unresolved, Deleted and Failed. The Failed member
 * carries a General error with a message.
 */
package io.drasalio.chat.presentation.groupEdit

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult

import kotlinx.collections.immutable.persistentListOf

//region > GroupEditScreenKt

@Suppress("ktlint")
@Preview
@Composable
private fun GroupEditScreenPreview() {
    // The screen is composed inside PreviewWrapperColumn rather than on its own.
    PreviewWrapperColumn {
        // Both click callbacks are empty lambdas, so taps in the preview do nothing, and members
        // is built with persistentListOf to give the immutable list type.
        GroupEditScreen(
            isLoading = false,
            title = "Liptákov",
            isMuted = true,
            onMuteClick = {},
            members = persistentListOf(
                ConversationParticipant.Resolved(
                    isActive = true,
                    firstName = "Jára",
                    userId = "1",
                    lastName = "Cimrman",
                    image = null,
                    isLeader = true,
                ),
                ConversationParticipant.Resolved(
                    isActive = false,
                    firstName = "Slepice",
                    userId = "2",
                    lastName = "Zora",
                    image = null,
                    isLeader = false,
                ),
                ConversationParticipant.Unresolved(userId = "3"),
                ConversationParticipant.Deleted(userId = "4"),
                ConversationParticipant.Failed(
                    userId = "5",
                    error = SpaceErrorResult.General(message = "Whoops, we failed"),
                ),
            ),
            onMemberClick = {},
        )
    }
}

//endregion
