/*
 * Lists the intents the details view model handles: OnAppeared loads the event and DismissError
 * clears the error.
 */
package io.drasalio.newsfeed.presentation.postDetails

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface CalendarEventDetailsIntent : VMIntent {
    data object OnAppeared : CalendarEventDetailsIntent

    data object DismissError : CalendarEventDetailsIntent
}
