/*
 * Composable title chosen by the fragment's groupChat argument: a direct chat shows one avatar and
 * the name, and a click opens the profile; a group chat shows two avatars and the name, and a
 * click opens the group. Blank avatar URLs become null, and a null name falls back to a string
 * resource.
 */
package io.drasalio.chat.presentation.conversation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.chat.R
import io.drasalio.core.presentation.compose.components.WrapClick

internal class ConversationFragmentSetInterlocutorDataClosure(
    private val fullName: String?,
    private val conversationFragment: ConversationFragment,
    private val avatarUrl1: String?,
    private val avatarUrl2: String?,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        val isGroupChat =
            remember { conversationFragment.requireArguments().getBoolean("groupChat") }
        val name = fullName ?: stringResource(R.string.label_chat_empty)
        if (!isGroupChat) {
            WrapClick(conversationFragment::navigateToProfile) {
                TitleDirect(avatarUrl1?.takeIf { it.isNotBlank() }, name)
            }
        } else {
            WrapClick(conversationFragment::navigateToGroup) {
                TitleGroup(
                    avatarUrl1?.takeIf { it.isNotBlank() },
                    avatarUrl2?.takeIf { it.isNotBlank() },
                    name
                )
            }
        }
    }
}
