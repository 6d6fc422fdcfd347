/*
 * Maps a data-layer Channel to a ChannelViewItem field by field, passing the translation lists and
 * nullable flags straight through.
 */
package io.drasalio.newsfeed.presentation.model

import io.drasalio.newsfeed.data.model.Channel

fun Channel.toViewItem(): ChannelViewItem {
    return ChannelViewItem(
        id = id,
        targetId = targetId,
        title = title,
        description = description,
        image = image,
        isSubscribed = isSubscribed,
        hasNotifications = hasNotifications,
    )
}
