/*
 * Draws one row of the group member list from the participant at the given index, branching on its
 * state. A resolved member gets a clickable, animated row whose click passes the member id to
 * onMemberClick. An unresolved one gets a placeholder, and a deleted or failed one gets an error
 * row with a fixed message.
 */
package io.drasalio.chat.presentation.groupEdit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.chat.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.core.presentation.compose.components.WrapClick

// Renders one member row according to the participant's resolution state.
internal class GroupEditScreenGroupEditScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedClosure1x6x5x4x3(
    private val items: List<ConversationParticipant>,
    private val onMemberClick: (userId: String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // The index must be below items.size, since the list lookup throws otherwise.
        val item = items[i]
        when (item) {
            is ConversationParticipant.Resolved -> {
                // Only this branch applies animateItem, so only resolved rows animate when the
                // list changes. The modifier is built inside with(scope) because animateItem needs
                // the LazyItemScope receiver.
                WrapClick(
                    onClick = {
                        onMemberClick(item.id)
                    },
                    modifier = with(scope) { Modifier.animateItem() },
                ) {
                    MemberItem(
                        resolved = item,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            is ConversationParticipant.Unresolved -> {
                MemberItemPlaceholder(
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            is ConversationParticipant.Deleted -> {
                // The deleted-user text comes from this module's strings.
                MemberItemError(
                    error = stringResource(R.string.title_user_deleted),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            is ConversationParticipant.Failed -> {
                // The generic server error text comes from the core module's strings, so the two
                // error rows differ only in their message.
                MemberItemError(
                    error = stringResource(CoreR.string.error_server_error),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
