/*
 * Renders a calendar and, below it, the bookings and events for the selected date, driven by a
 * MyEventsViewModel obtained through Koin. The screen sends Appeared once per model, then turns
 * calendar taps, month changes and pull-to-refresh into intents on the same model. The two lists
 * are crossfaded as a pair and built by LazyListScope extensions that each skip their whole
 * section when empty. Click callbacks only pass ids upward; navigation is left to the caller.
 */
package io.drasalio.services.presentation.myevents.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.android.core.R as CoreR
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import io.drasalio.core.presentation.calendar.SpaceCalendar
import io.drasalio.services.domain.models.BookedService
import io.drasalio.services.domain.models.MyEvent
import io.drasalio.services.presentation.components.BookingCard
import io.drasalio.services.presentation.myevents.vm.MyEventsIntent
import io.drasalio.services.presentation.myevents.vm.MyEventsViewModel
import io.drasalio.shared.common.presentation.WrapRefresh
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.datetime.LocalDate
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds the 12dp gap used between the calendar, divider and list, and between the bookings and
 * events sections.
 */
private data object MyEventsScreen {
    val SectionPadding = 12.dp
}

// Fixed list items shown by the my-events list.
internal object MyEventsScreenItems {
    /**
     * Each value is a ready-made lazy item body, so it can be passed straight to item { } in a
     * LazyColumn; this one reproduces the 12dp section gap.
     */
    val sectionSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MyEventsScreen.SectionPadding))
    }

    /**
     * Uses the core module's no-items string, full width and centred.
     */
    val emptyItemsText: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(CoreR.string.error_no_items),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val headerSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacePadding.midLarge))
    }

    /**
     * The headers take their titles from this module's string resources, bookings and events
     * respectively.
     */
    val bookingsHeader: @Composable LazyItemScope.() -> Unit = {
        SpaceHeader(stringResource(R.string.title_my_bookings))
    }

    val eventsHeader: @Composable LazyItemScope.() -> Unit = {
        SpaceHeader(stringResource(R.string.title_my_events))
    }
}

/**
 * onBookingClick receives a booking's itemId; onEventClick receives postId then eventId. The model
 * defaults to a Koin-provided view model.
 */
@Composable
internal fun MyEventsScreen(
    onBookingClick: (String) -> Unit,
    onEventClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    model: MyEventsViewModel = koinViewModel(),
) {
    val state = model.state

    // Keyed on model, so Appeared fires on first composition and again only if a different model
    // instance is passed, not on every recomposition.
    LaunchedEffect(model) {
        model.onIntent(MyEventsIntent.Appeared)
    }

    // The horizontal padding is added on top of whatever the caller's modifier already carries.
    Column(
        modifier = modifier.padding(horizontal = SpacePadding.medium),
        verticalArrangement = Arrangement.spacedBy(MyEventsScreen.SectionPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each calendar interaction becomes one intent; a month change carries year and month as
        // plain integers.
        Calendar(
            date = state.selectedDate,
            daysWithEvents = state.daysWithEvents,
            onDaySelected = { model.onIntent(MyEventsIntent.DateSelected(it)) },
            onPreviousMonthClick = { model.onIntent(MyEventsIntent.OnPreviousMonthClicked) },
            onNextMonthClick = { model.onIntent(MyEventsIntent.OnNextMonthClicked) },
            onYearMonthChanged = { year, month -> model.onIntent(MyEventsIntent.MonthChanged(year, month)) },
            loading = state.isLoading,
        )

        Divider()

        // Pull-to-refresh sends Refresh, and the refresh indicator follows the same isLoading flag
        // the calendar receives.
        WrapRefresh(isLoading = state.isLoading, onRefresh = { model.onIntent(MyEventsIntent.Refresh) }) {
            // The target is a Pair, so the fade runs whenever either list changes by equality;
            // destructuring inside the content lambda lets the outgoing content keep rendering its
            // old lists.
            Crossfade(
                targetState = state.bookings to state.events,
                modifier = Modifier.fillMaxSize()
            ) { (bookedServices, myEvents) ->
                MyEventsList(
                    bookedServices = bookedServices,
                    myEvents = myEvents,
                    onBookingClick = onBookingClick,
                    onEventClick = onEventClick
                )
            }
        }
    }
}

/**
 * Adapts the screen's parameter names to SpaceCalendar's, passing daysWithEvents as its events
 * set.
 */
@Composable
private fun Calendar(
    date: LocalDate,
    daysWithEvents: ImmutableSet<LocalDate>,
    onDaySelected: (LocalDate) -> Unit,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    onYearMonthChanged: (year: Int, month: Int) -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    SpaceCalendar(
        modifier = modifier,
        selectedDate = date,
        events = daysWithEvents,
        onDateSelected = onDaySelected,
        onPreviousMonth = onPreviousMonthClick,
        onNextMonth = onNextMonthClick,
        onMonthChanged = onYearMonthChanged,
    )
}

@Composable
internal fun MyEventsList(
    bookedServices: ImmutableList<BookedService>,
    myEvents: ImmutableList<MyEvent>,
    onBookingClick: (String) -> Unit,
    onEventClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
    ) {
        // Order is bookings, optional gap, events, empty text, bottom spacer.
        bookings(bookedServices, onBookingClick)

        // The gap is added only when both sections exist, so a single section gets no stray
        // spacing; with 2 bookings and 0 events, only the bookings header and its 2 cards precede
        // the bottom spacer.
        if (bookedServices.isNotEmpty() && myEvents.isNotEmpty()) {
            item { Spacer(Modifier.height(MyEventsScreen.SectionPadding)) }
        }

        events(myEvents, onEventClick)

        // Shown only when both lists are empty, since each section function emits nothing for an
        // empty list.
        if (bookedServices.isEmpty() && myEvents.isEmpty()) {
            item {
                Text(
                    text = "No events on this date",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Always appended last, even for an empty list, leaving 50dp below the final item.
        item { Spacer(modifier = Modifier.height(50.dp)) }
    }
}

/**
 * An empty list returns before anything is emitted, so no header appears without cards; otherwise
 * a centred title comes first, then one BookingCard per booking whose click passes its itemId.
 */
private fun LazyListScope.bookings(list: ImmutableList<BookedService>, onClick: (String) -> Unit) {
    if (list.isEmpty()) return

    item {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Bookings",
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }

    items(list) { bookItem ->
        BookingCard(
            item = bookItem,
            onClick = { onClick(bookItem.itemId) },
        )
    }
}

/**
 * Mirrors bookings for MyEvent values, also drawn with BookingCard; a click passes postId then
 * eventId, matching onEventClick's argument order.
 */
private fun LazyListScope.events(list: ImmutableList<MyEvent>, onClick: (String, String) -> Unit) {
    if (list.isEmpty()) return

    item {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Events",
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }

    items(list) { eventItem ->
        BookingCard(
            item = eventItem,
            onClick = { onClick(eventItem.postId, eventItem.eventId) },
        )
    }
}
