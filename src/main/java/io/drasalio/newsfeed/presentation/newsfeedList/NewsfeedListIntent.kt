/*
 * Sealed set of user and lifecycle events that the newsfeed list screen sends as VMIntent values.
 * Because the interface is sealed, a when over it can cover every case without an else branch.
 * Objects carry no payload, and data classes carry the values a handler needs.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem

sealed interface NewsfeedListIntent : VMIntent {
    data object OnAppeared : NewsfeedListIntent
    data class ShowSnackbar(val message: String) : NewsfeedListIntent
    /**
     * The channel is nullable, so any handler must treat null as a valid selection.
     */
    data class OnChannelSelected(val channel: Channel?) : NewsfeedListIntent
    /**
     * Null is also an accepted filter type here.
     */
    data class OnPostTypeFilterChanged(val type: PostType?) : NewsfeedListIntent
    data object OnItemCreated : NewsfeedListIntent
    data object OnPostRemoved : NewsfeedListIntent
    data object OnFilterClick : NewsfeedListIntent
    data object OnInvalidateFeed : NewsfeedListIntent
    data class OnCreatePostClick(val postType: PostType) : NewsfeedListIntent

    data object DismissError : NewsfeedListIntent

    data class OnCalendarEventClick(val item: CalendarEventViewItem) : NewsfeedListIntent
    data object OnCalendarActionClick : NewsfeedListIntent
    /**
     * Prefix and number arrive as two separate strings, and this type does not check either one.
     */
    data class OnPhoneScreenResult(val countryPrefix: String, val phoneNumber: String) : NewsfeedListIntent
    data object DismissWelcomeDialog : NewsfeedListIntent
    data object OnDiscoverChannelsClick : NewsfeedListIntent
}
