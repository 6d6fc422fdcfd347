/*
 * Sealed set of screen actions for the newsfeed list, some carrying the data they need; being
 * sealed, it lets a when cover every case without an else branch.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem

sealed interface NewsfeedListEvent {
    data object OpenDiscoverChannels : NewsfeedListEvent

    data object OpenEventList : NewsfeedListEvent

    data class OpenTypeFilter(val currType: PostType?) : NewsfeedListEvent

    data class OnCreatePost(val postType: PostType) : NewsfeedListEvent

    data class OnCalendarEventClick(val item: CalendarEventViewItem) : NewsfeedListEvent

    data object ShowAddPhoneScreen : NewsfeedListEvent

    data object ShowNotificationPermissionDialog : NewsfeedListEvent

    /**
     * Two string identifiers plus two attribute maps whose values may be null.
     */
    data class StartPendo(
        val visitorId: String,
        val accountId: String,
        val visitorData: Map<String, Any?>,
        val accountData: Map<String, Any?>
    ) : NewsfeedListEvent
}
