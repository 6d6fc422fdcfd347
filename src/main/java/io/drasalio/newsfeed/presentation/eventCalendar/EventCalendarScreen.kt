/*
 * Shows the event calendar inside a Scaffold with a back-arrow top bar and a snackbar host, and
 * forwards back and refresh gestures to onIntent. It measures the content column's height, and it
 * compares that height with the calendar height held in a shared int state that is handed to
 * EventCalendarBoxContent. The whole column becomes vertically scrollable only when the space left
 * below the calendar is under the threshold.
 */
package io.drasalio.newsfeed.presentation.eventCalendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.WrapRefresh
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

/**
 * Compared in dp, so it is density independent: at density 2, an 800px column with a 600px
 * calendar leaves 100dp, which is under 400dp and makes the column scroll.
 */
private val SpaceForDateEventListThreshold = 400.dp

/**
 * Forwards user intents through [onIntent].
 * Hosts the TopAppBar using material3's Scaffold component.
 */
@Composable
fun EventCalendarScreen(
    state: EventCalendarState,
    onIntent: (EventCalendarIntent) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {

    // Both heights start at 0, so before the first layout the difference is 0dp and the column
    // starts out scrollable.
    var screenHeightPx by remember{ mutableIntStateOf(0)}
    val calendarHeightPxState = remember{ mutableIntStateOf(0)}
    var calendarHeightPx by calendarHeightPxState
    // The whole screen becomes scrollable when the space left below the calendar is under the threshold
    val density = LocalDensity.current
    // Keyed on density so the conversion is rebuilt if density changes; derivedStateOf re-reads
    // both heights but only notifies readers when the boolean flips.
    val isScreenTooSmallState = remember(density) { derivedStateOf {
        with(density) { screenHeightPx.toDp() - calendarHeightPx.toDp() } < SpaceForDateEventListThreshold }
    }
    val isScreenTooSmall by isScreenTooSmallState

    Scaffold(
        modifier = modifier,
        topBar = {
            SpaceTopAppBar(
                navigationIcon = {
                    TopAppBarBackArrow({ onIntent(EventCalendarIntent.OnBackPressed) })
                }
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .onGloballyPositioned { coordinates ->
                        // Set column height using the LayoutCoordinates
                        screenHeightPx = coordinates.size.height
                    }

                    .conditionalVerticalScroll(isScreenTooSmall)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WrapRefresh(
                    isRefreshing = state.isRefreshing,
                    onRefresh = { onIntent(EventCalendarIntent.OnRefresh) }
                ) {
                        // The state holders themselves are passed, not their current values, so
                        // the box content reads and writes the same calendar height and scroll
                        // flag used here.
                        with(EventCalendarBoxContent(state, onIntent, calendarHeightPxState, isScreenTooSmallState)) { invoke() }
                }
            }
        }
    )
}

/**
 * Returns the receiver unchanged when scrollable is false; otherwise it adds verticalScroll backed
 * by a remembered scroll state.
 */
@Composable
internal fun Modifier.conditionalVerticalScroll(scrollable: Boolean): Modifier {
    return if (scrollable) this.verticalScroll(rememberScrollState())
    else this
}
