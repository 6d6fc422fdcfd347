/*
 * Renders a group conversation's settings screen inside a loading wrapper: a header with the
 * avatars of the first two members and the group title, a mute switch, and a scrolling member
 * list. The screen keeps no state of its own. The caller supplies the loading flag, title, mute
 * state and members, and gets back mute clicks and the id of any member row that is tapped. Each
 * member row, its loading placeholder and the error row use the same minimum height and spacing.
 */
package io.drasalio.chat.presentation.groupEdit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import io.drasalio.android.chat.R
import io.drasalio.chat.data.model.ConversationParticipant
import io.drasalio.chat.data.model.avatarOrNull
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.core.presentation.compose.AvatarPair
import io.drasalio.core.presentation.compose.AvatarStyledIcon
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.core.presentation.icon.ChevronRight
import io.drasalio.core.presentation.icon.NotificationsOff
import io.drasalio.core.presentation.icon.SentimentVeryDissatisfied
import io.drasalio.core.presentation.icon.VisibilityOff
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Passes isLoading and the caller's modifier to WrapLoading. The content lambda builds its own
 * Column with a fresh Modifier, so the caller's modifier applies only to the wrapper.
 */
@Composable
fun GroupEditScreen(
    isLoading: Boolean,
    title: String?,
    isMuted: Boolean,
    onMuteClick: () -> Unit,
    members: ImmutableList<ConversationParticipant>,
    onMemberClick: (profileId: String) -> Unit,
    modifier: Modifier = Modifier,
) = WrapLoading(
    isLoading = isLoading,
    modifier = modifier,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(SpacePadding.large))

        // getOrNull lets lists with fewer than two members pass nulls instead of throwing. An
        // empty list, as in the preview, gives two null avatars, and a single member gives one
        // avatar and a null.
        AvatarPair(
            members.getOrNull(0)?.avatarOrNull,
            members.getOrNull(1)?.avatarOrNull,
            size = GroupEditTokens.groupAvatarsSize,
        )

        Spacer(modifier = Modifier.height(SpacePadding.medium))

        // A null title falls back to a string resource. Kotlin's uppercase() is locale-invariant,
        // so the header casing does not follow the device language.
        Text(
            text = (title ?: stringResource(R.string.label_chat_empty)).uppercase(),
            style = MaterialTheme.typography.displayMedium,
        )

        Spacer(modifier = Modifier.height(SpacePadding.large))
        SpaceDivider()
        Spacer(modifier = Modifier.height(SpacePadding.large))

        // The switch's checked state comes only from isMuted, so a toggle shows only after the
        // caller recomposes with the new value.
        MuteConversation(
            isMuted = isMuted,
            onClick = onMuteClick,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(SpacePadding.medium))
        SpaceHeader(
            text = stringResource(R.string.label_group_members),
            modifier = Modifier.fillMaxWidth(),
        )

        // Keys combine position and id, so entries that share an id still get unique keys; for
        // example, two entries with id x at indexes 3 and 4 become "3-x" and "4-x". Because the
        // index is part of the key, inserting an entry above re-keys every row below it.
        LazyColumn {
            itemsIndexed(
                items = members,
                key = { i, item ->
                    "$i-${item.id}"
                },
            ) { _, item ->
                when (item) {
                    is ConversationParticipant.Resolved -> MemberItem(
                        resolved = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMemberClick(item.id) },
                    )

                    else -> MemberItemPlaceholder(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * The middle column takes weight 1f, so it absorbs the free width and pushes the switch to the far
 * end of the row.
 */
@Composable
private fun MuteConversation(
    isMuted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.sizeIn(minHeight = GroupEditTokens.minAvatarHeight),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    // The two padding calls add a gap after the icon and space above and below it. The vertical
    // padding is added on top of the row's minimum height.
    AvatarStyledIcon(
        Icons.Default.NotificationsOff,
        size = GroupEditTokens.avatarSize,
        modifier = Modifier
            .padding(end = SpacePadding.medium)
            .padding(vertical = SpacePadding.medium)
    )

    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = stringResource(R.string.button_mute),
            style = MaterialTheme.typography.titleLarge,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }

    // onCheckedChange ignores the Boolean the switch proposes and just calls onClick, so the
    // caller decides the next state from its own isMuted.
    Switch(checked = isMuted, onCheckedChange = { onClick() })
}

/**
 * Shows one resolved member: an avatar with an optional muted badge, the name with a marker for
 * the local user, and a trailing chevron. The caller attaches the click handler through modifier.
 */
@Composable
internal fun MemberItem(
    resolved: ConversationParticipant.Resolved,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.sizeIn(minHeight = GroupEditTokens.minAvatarHeight),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {

    Box(contentAlignment = Alignment.TopStart) {
        AvatarFrame(
            avatar = resolved.avatar,
            size = GroupEditTokens.avatarSize,
        )

        // The badge is drawn only for muted members. It is aligned to the bottom-end corner of the
        // avatar's Box, then shifted by a token offset, so it can extend past the avatar's edge.
        if (resolved.isMuted) AvatarStyledIcon(
            icon = Icons.Default.VisibilityOff,
            size = GroupEditTokens.mutedSubIconSize,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(GroupEditTokens.mutedSubIconOffset),
        )
    }

    // For the local user, a space and a localized marker are appended to the name; for example,
    // fullName "Ana Li" becomes "Ana Li" + " " + marker. The one-line ellipsis trims the end of
    // this combined string.
    Text(
        text = resolved.fullName + if (resolved.isLocalUser) {
            " " + stringResource(R.string.label_group_you_marker)
        } else "",
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )

    // The chevron is decorative and has no content description.
    Icon(Icons.Default.ChevronRight, null)
}

/**
 * Holds a list slot while a participant is not yet resolved. It has the same minimum height and
 * spacing as MemberItem, so the row height stays stable when the real row replaces it.
 */
@Composable
internal fun MemberItemPlaceholder(
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.sizeIn(minHeight = GroupEditTokens.minAvatarHeight),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {
    // composed gives a composable context in which MaterialTheme colors can be read inside a
    // Modifier chain. The placeholder's visible flag is fixed to true.
    Box(
        modifier = Modifier
            .size(GroupEditTokens.avatarSize)
            .composed {
                placeholder(
                    true,
                    MaterialTheme.colorScheme.surface,
                    CircleShape,
                    PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
    )

    // The text bar takes 69% of the width the row offers it after the avatar and spacing, and its
    // height is a padding token.
    Box(
        modifier = Modifier
            .fillMaxWidth(.69f)
            .height(SpacePadding.midLarge)
            .composed {
                placeholder(
                    true,
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(SpacePadding.small),
                    PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
    )
}

/**
 * Shows an error message in the same row layout as MemberItem, with a fixed icon and the text cut
 * to one ellipsized line.
 */
@Composable
internal fun MemberItemError(
    error: String,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.sizeIn(minHeight = GroupEditTokens.minAvatarHeight),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {
    AvatarStyledIcon(
        Icons.Default.SentimentVeryDissatisfied,
        size = GroupEditTokens.avatarSize,
    )

    Text(
        text = error,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.weight(1f),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}

/**
 * The preview passes a null title and an empty member list, so it shows the fallback title and two
 * null avatars.
 */
@Composable
@Preview
private fun GroupEditScreenPreview() = PreviewWrapperColumn {
    GroupEditScreen(
        isLoading = false,
        title = null,
        isMuted = false,
        onMuteClick = {},
        members = persistentListOf(),
        onMemberClick = {},
    )
}
