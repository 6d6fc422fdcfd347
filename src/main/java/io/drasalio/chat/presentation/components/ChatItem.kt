/*
 * Draws one row of the conversation list and the row's loading placeholder. ChatItem takes the
 * current instant and time zone from its caller, so every row formats its time against the same
 * clock. The latest message is turned into a "sender: text" line by preview, and its timestamp
 * into a short label by format. A conversation with unread messages gets a bold title and a round
 * badge.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import io.drasalio.android.chat.R
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.core.presentation.compose.AvatarPair
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days

/**
 * One conversation of the list: its avatar (two for a group), title, the latest message with its
 * sender and time, and a badge while it has unread messages.
 */
@Composable
internal fun ChatItem(
    chatPreview: ConversationUiItem,
    currentInstant: Instant,
    currentTimeZone: TimeZone,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {
    // A group shows its first two avatars as a pair. A missing avatar is passed as null, so a
    // group with fewer than two avatars still renders.
    if (chatPreview.isGroup) {
        AvatarPair(chatPreview.avatars.getOrNull(0), chatPreview.avatars.getOrNull(1), ChatItemTokens.avatarSize)
    } else {
        AvatarFrame(avatar = chatPreview.avatars.firstOrNull(), size = ChatItemTokens.avatarSize)
    }
    Column(modifier = Modifier.weight(1f)) {
        // A null or empty title falls back to the empty-chat label.
        Text(
            text = chatPreview.title.orEmpty().ifEmpty { stringResource(R.string.label_chat_empty) },
            style = MaterialTheme.typography.titleLarge,
            fontWeight = if (chatPreview.isUnread) FontWeight.Bold else null,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // With no latest message, both the preview line and the time label are left out.
        chatPreview.latestMessage?.let { latest ->
            Text(
                text = latest.preview(),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
    chatPreview.latestMessage?.let { latest ->
        Text(text = latest.timestamp.format(currentInstant, currentTimeZone), style = MaterialTheme.typography.bodySmall)
    }
    // The badge is a plain filled circle with no count in it.
    if (chatPreview.isUnread) {
        Box(
            modifier = Modifier
                .size(ChatItemTokens.badgeSize)
                .background(ChatItemTokens.badgeColor, CircleShape),
        )
    }
}

/**
 * The sender is the "you" label for the local user or the other person's title, and it is left out
 * while unresolved. An image shows a fixed label in place of its content. Example: a sender titled
 * Anna sending an image gives "Anna: " followed by the image label; an unresolved sender with text
 * "hi" gives just "hi".
 */
@Composable
private fun LatestMessageInfo.preview(): String {
    val sender = when (val sender = sender) {
        LatestMessageInfo.Sender.You -> stringResource(R.string.label_chat_you)
        is LatestMessageInfo.Sender.Someone -> sender.title
        is LatestMessageInfo.Sender.Unresolved -> null
    }
    val body = when (this) {
        is LatestMessageInfo.Text -> text
        is LatestMessageInfo.Image -> stringResource(R.string.label_chat_image)
    }
    return if (sender != null) "$sender: $body" else body
}

/** The time for a message of today, else its date (with the year when not of this year). */
private fun Instant.format(now: Instant, zone: TimeZone): String {
    // Both instants are converted in the given zone, so a message sent just before local midnight
    // counts as yesterday. Example, with now on 5 March 2024: a message on 5 March at 9:07 gives
    // "09:07"; one on 3 January gives "3. 1."; one on 20 December 2023 gives "20. 12. 2023".
    val time = toLocalDateTime(zone)
    val today = now.toLocalDateTime(zone)
    return when {
        time.date == today.date -> "%02d:%02d".format(time.hour, time.minute)
        // A message needs both the same calendar year and an age under 365 days to drop its year.
        // In a leap year, a message from 1 January seen late on 31 December is over 365 days old
        // and so keeps its year.
        now - this < 365.days && time.year == today.year -> "${time.dayOfMonth}. ${time.monthNumber}."
        else -> "${time.dayOfMonth}. ${time.monthNumber}. ${time.year}"
    }
}

/** The row's shape while the list loads. */
@Composable
internal fun ChatItemPlaceholder(modifier: Modifier = Modifier) = Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
) {
    // A circle the size of the avatar and a bar half the avatar's height stand in for the avatar
    // and the text. Both use a fading highlight.
    Box(
        modifier = Modifier
            .size(ChatItemTokens.avatarSize)
            .placeholder(true, MaterialTheme.colorScheme.surface, CircleShape, PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant)),
    )
    Box(
        modifier = Modifier
            .weight(1f)
            .height(ChatItemTokens.avatarSize / 2)
            .placeholder(true, MaterialTheme.colorScheme.surface, highlight = PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant)),
    )
}
