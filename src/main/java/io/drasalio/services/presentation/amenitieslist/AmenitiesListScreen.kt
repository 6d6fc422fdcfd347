/*
 * Renders a service's amenity list screen from an AmenitiesListState and reports user actions back
 * as AmenitiesListIntent values through onIntent. AmenitiesListScreen lays out a top bar, a filter
 * row, an optional service description and a lazy list of amenities. ExpandableText shows that
 * description clipped to two lines with a "more" control, and its expand flag is the only state
 * kept here. Taps on the filter row and on each amenity flow back through onIntent for the caller
 * to handle.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.services.presentation.components.FilterRow
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Every value shown comes from state, and the caller reacts to intents and supplies the next
 * state; snackbarHost defaults to an empty slot.
 */
@Composable
fun AmenitiesListScreen(
    state: AmenitiesListState,
    onIntent: (AmenitiesListIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The title and navigation icon slots each call a helper with state or onIntent and invoke the
    // composable it returns, so the top bar reads the same state and sends through the same
    // callback.
    Scaffold(
        topBar = { SpaceTopAppBar(
            title = { AmenitiesListScreenAmenitiesListScreenClosure1x1(state)() },
            navigationIcon = { AmenitiesListScreenAmenitiesListScreenClosure1x2(onIntent)() })
        },
        snackbarHost = snackbarHost
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = SpacePadding.medium)
            )
            // The badge count is state.appliedFilters, and a tap only sends OnFilterClicked,
            // leaving any filter UI to the intent handler.
            FilterRow(
                onClick = { onIntent(AmenitiesListIntent.OnFilterClicked) },
                count = state.appliedFilters
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = SpacePadding.medium)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null service or a null or empty description skips ExpandableText entirely, so
                // neither the text nor its trailing divider appears.
                val desc = state.service?.serviceDescription
                if (desc != null && desc.isNotEmpty()) {
                    ExpandableText(
                        text = desc,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState())
                    )
                }
            }
            // Each amenity row sends OnAmenityClicked carrying that row's own amenity, so the
            // handler knows which one was tapped.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(SpacePadding.XXSmall)) {
                item {
                }

                // Amenity List
                items(state.amenitiesWithTimelines) { amenityWithTimeline ->
                    AmenityItem(amenityWithTimeline, { onIntent(AmenitiesListIntent.OnAmenityClicked(amenityWithTimeline.amenity)) })
                }
            }
        }
    }
}

/**
 * Collapsed, the text is capped at two lines with an ellipsis; a tap on "more" lifts the cap, and
 * a tap on the expanded text restores it.
 */
@Composable
private fun ExpandableText(text: String, modifier: Modifier = Modifier) {
    var expanded by remember { mutableStateOf(false) }
    // Set from the latest text layout; it is true only while the collapsed text is cut off, since
    // the unlimited line count leaves nothing to overflow once expanded.
    var hasOverflow by remember { mutableStateOf(false) }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Example: a five-line description first lays out at two lines, hasOverflow becomes true
        // and "more" appears; after tapping it the next layout reports no overflow, the label
        // disappears and the text itself becomes clickable to collapse.
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            maxLines = if (expanded) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { result ->
                hasOverflow = result.hasVisualOverflow
            },
            modifier = Modifier
                .animateContentSize()
                .clickable(enabled = expanded) { expanded = false }
                .padding(start = SpacePadding.medium,
                    top = SpacePadding.medium,
                    end = SpacePadding.medium,
                    bottom = if (hasOverflow) SpacePadding.none else SpacePadding.medium),
        )

        // While this label shows, the text above drops its bottom padding, so the label sits
        // directly under the clipped text.
        if (hasOverflow) {
            Text(
                text = stringResource(MR.strings.button_more),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = SpacePadding.medium)
                    .clip(MaterialTheme.shapes.medium)
                    .clickable { expanded = true }
                    .padding(SpacePadding.XXSmall)
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = SpacePadding.medium)
        )
    }
}
