/*
 * Draws the event calendar screen: a month calendar at the top, then a divider, then the selected
 * day's heading and that day's events. Everything shown is read from an EventCalendarState. Each
 * user action goes back to the caller as an EventCalendarIntent through onIntent. The only state
 * the class writes is the calendar's measured height, which it stores in calendarHeightPx for the
 * caller.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import io.drasalio.core.presentation.calendar.SpaceCalendar
import io.drasalio.newsfeed.presentation.eventList.components.EventListItem
import io.drasalio.newsfeed.presentation.eventList.components.NoEvents
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.toImmutableSet

/**
 * The caller owns calendarHeightPx and screenTooSmall. This class writes the first and only reads
 * the second, so both values live outside this object.
 */
internal class EventCalendarBoxContent(
    private val state: EventCalendarState,
    private val onIntent: (EventCalendarIntent) -> Unit,
    private val calendarHeightPx: MutableIntState,
    private val screenTooSmall: State<Boolean>,
) {
    /**
     * Declared as a BoxScope extension, so the instance can only be invoked like a function from
     * inside a Box content lambda. The body does not use the BoxScope receiver.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onGloballyPositioned comes after padding, so the height it stores excludes the
            // padding. It runs again whenever the layout is repositioned, and each run overwrites
            // calendarHeightPx. Calendar navigation and day selection only send intents, so the
            // shown month and date change only when a new state arrives.
            SpaceCalendar(
                modifier =
                    Modifier
                        .padding(
                            SpacePadding.medium,
                        )
                        .onGloballyPositioned { coordinates ->
                            calendarHeightPx.intValue = coordinates.size.height
                        },
                selectedDate = state.selectedDate,
                events = state.daysWithEvents.toImmutableSet(),
                onDateSelected = { date -> onIntent(EventCalendarIntent.OnDateSelected(date)) },
                onPreviousMonth = { onIntent(EventCalendarIntent.OnPreviousMonthClicked) },
                onNextMonth = { onIntent(EventCalendarIntent.OnNextMonthClicked) },
                onMonthChanged = { month, year ->
                    onIntent(
                        EventCalendarIntent.OnMonthChanged(
                            year,
                            month
                        )
                    )
                },
            )
            Spacer(Modifier.height(SpacePadding.midLarge))
            HorizontalDivider(
                thickness = SpacePadding.tiny
            )
            // conditionalVerticalScroll gets true when the screen is not too small and false when
            // it is.
            Column(
                modifier =
                    Modifier
                        .conditionalVerticalScroll(!screenTooSmall.value),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(SpacePadding.large))
                // The heading comes from EventCalendarState.selectedDateText, which formats
                // selectedDate.
                Text(
                    text = state.selectedDateText,
                    modifier =
                        Modifier
                            .padding(horizontal = SpacePadding.medium),
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(Modifier.height(SpacePadding.midLarge))
                // Each item's lambdas capture that event's postId. A participation change sends
                // OnRefresh instead of updating the item here.
                state.listedEvents.forEach { event ->
                    EventListItem(
                        item = event,
                        onParticipationChanged = { onIntent(EventCalendarIntent.OnRefresh) },
                        onEventItemPressed = {
                            onIntent(
                                EventCalendarIntent.OnEventItemPressed(
                                    event.postId
                                )
                            )
                        },
                        onError = { message -> onIntent(EventCalendarIntent.OnItemError(message)) },
                        modifier = Modifier.padding(horizontal = SpacePadding.medium),
                    )
                    // Adds a gap after every item, including the last.
                    Spacer(Modifier.height(SpacePadding.midSmall))
                }
                // When the list is empty the forEach above draws nothing, so only NoEvents and its
                // bottom gap appear.
                if (state.listedEvents.isEmpty()) {
                    NoEvents(Modifier.padding(horizontal = SpacePadding.medium))
                    Spacer(Modifier.height(SpacePadding.large))
                }
            }
        }
    }
}
