/*
 * Renders preview rows for the conversation list: three fixed ConversationUiItem values, each with
 * a latest message timed relative to the current clock, then a placeholder row. Every row is given
 * one captured instant and the system time zone.
 */
package io.drasalio.chat.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.chat.presentation.model.LatestMessageInfo
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlin.time.Duration.Companion.hours

@Composable
internal fun ChatItemsPreviewContent() {
    // The column's outer padding and the gaps between rows both use SpacePadding.medium.
    Column(
        modifier = Modifier.padding(SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // Taken once per composition and reused as currentInstant below, so each row's age is
        // measured from the same instant its timestamp was built from.
        val now = Clock.System.now()
        // One message from within the last day, one a day old and one a week old, so the rows show
        // three distinct ages.
        val oneHourAgo = now.minus(1.hours)
        val yesterday = now.minus(24.hours)
        // 168 hours is 7 × 24, one week before now.
        val aWeekAgo = now.minus(168.hours)
        // Uses the device default, so the times the preview shows depend on the machine's time
        // zone setting.
        val currentTimeZone = TimeZone.currentSystemDefault()

        // The three items differ as follows: an unread text sent by You; a read text from Someone
        // with a long title and body; and a muted row whose latest message is an Image, which has
        // no body. Every item has empty pending-sync and typing lists.
        val items =
            persistentListOf(
                ConversationUiItem(
                    id = "1",
                    isMuted = false,
                    title = "Jára Cimrman",
                    pendingSyncMessageIds = persistentListOf(),
                    usersTyping = persistentListOf(),
                    isUnread = true,
                    latestMessage =
                        LatestMessageInfo.Text(
                            sender = LatestMessageInfo.Sender.You,
                            body = "I'm a lumber jack and I'm okej",
                            timestamp = oneHourAgo,
                        ),
                ),
                ConversationUiItem(
                    id = "2",
                    isMuted = false,
                    title = "Mr. Really LongNameIdkWhatMore",
                    pendingSyncMessageIds = persistentListOf(),
                    usersTyping = persistentListOf(),
                    isUnread = false,
                    latestMessage =
                        LatestMessageInfo.Text(
                            sender = LatestMessageInfo.Sender.Someone("Adolf"),
                            body = "I'm a lumber jack and I'm okej, but a little longer",
                            timestamp = yesterday,
                        ),
                ),
                ConversationUiItem(
                    id = "3",
                    isMuted = true,
                    title = "I am a preview, yeah",
                    pendingSyncMessageIds = persistentListOf(),
                    usersTyping = persistentListOf(),
                    isUnread = false,
                    latestMessage =
                        LatestMessageInfo.Image(
                            sender = LatestMessageInfo.Sender.Someone("Adolf"),
                            timestamp = aWeekAgo,
                        ),
                ),
            )

        // Each item becomes one ChatItem, and all of them get the same now and zone.
        items.forEach { chat ->
            ChatItem(
                chatPreview = chat,
                currentInstant = now,
                currentTimeZone = currentTimeZone,
            )
        }
        // The placeholder comes after the real rows, so both can be compared in one preview.
        ChatItemPlaceholder()
    }
}
