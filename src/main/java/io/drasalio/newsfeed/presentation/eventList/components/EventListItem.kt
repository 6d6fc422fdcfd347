/*
 * Renders one event row whose title, tag and participation button come from a view model state
 * held per item, while the start time is read straight from the passed item. Two effects connect
 * the composable to that view model. One pushes the current item in whenever it changes. The other
 * forwards one-off view model events to the caller's callbacks. Pressing the button sends a
 * participation intent, and the state's loading flag then disables the button and shows a spinner
 * until it clears.
 */
package io.drasalio.newsfeed.presentation.eventList.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.toFormattedTime
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.domain.model.EventTag
import io.drasalio.newsfeed.presentation.eventList.EventListItemEvent
import io.drasalio.newsfeed.presentation.eventList.EventListItemIntent
import io.drasalio.newsfeed.presentation.eventList.EventListItemViewModel
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.presentation.style.SpaceBorder
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

/**
 * Minimum size handed to the participation button through defaultMinSize; the 1.dp height sets
 * almost no floor of its own, leaving height to the content and the small padding.
 */
val EventButtonMinWidth = 96.dp
val EventButtonMinHeight = 1.dp

/**
 * Spinner dimensions for the indicator shown inside the button while participation is loading.
 */
val EventButtonProgressIndicatorStrokeWidth = 2.dp
val EventButtonProgressIndicatorSize = 12.dp

@Composable
fun EventListItem(
    item: Event,
    onParticipationChanged: () -> Unit,
    onEventItemPressed: () -> Unit,
    onError: (ErrorResult) -> Unit,
    modifier: Modifier = Modifier,
    // Keyed by event id so each list item gets its own view model instance
    viewModel: EventListItemViewModel = koinViewModel(key = item.eventId),
) {
    // Collection pauses when the lifecycle drops below STARTED; until the first OnEventChanged
    // intent fills state.event, the title is empty, no tag is shown and the button offers the join
    // label.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Re-sends the item whenever it changes, so the view model state follows
    // list refreshes.
    LaunchedEffect(viewModel, item) {
        viewModel.onIntent(EventListItemIntent.OnEventChanged(item))
    }

    // Keyed only on the view model, so item changes do not restart this collection; each Error
    // event reaches onError and each OnParticipationChanged event reaches onParticipationChanged.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is EventListItemEvent.Error -> onError(event.error)
                EventListItemEvent.OnParticipationChanged -> onParticipationChanged()
            }
        }
    }

    // Clipping comes before clickable so the press ripple stays inside the rounded medium shape,
    // and the border is drawn with that same shape on top.
    val listItemModifier = modifier
        .fillMaxWidth()
        .clip(shape = MaterialTheme.shapes.medium)
        .clickable(onClick = onEventItemPressed)
        .border(
            width = SpaceBorder.small,
            color = MaterialTheme.colorScheme.outlineVariant,
            shape = MaterialTheme.shapes.medium,
        )

    Column(modifier = listItemModifier) {
        Spacer(Modifier.height(SpacePadding.medium))

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.event?.title ?: "",
                modifier = Modifier
                    .padding(horizontal = SpacePadding.medium)
                    .weight(weight = 1f),
                style = MaterialTheme.typography.headlineLarge,
            )

            // The tag card is added only when the state's event has a non-null tag; otherwise the
            // title takes the whole row through its weight.
            state.event?.tag?.let {
                PriceTag(eventTag = it,)
            }
        }

        Spacer(Modifier.height(SpacePadding.medium))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacePadding.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpaceButton(
                onClick = { viewModel.onIntent(EventListItemIntent.OnParticipationButtonPressed) },
                modifier = Modifier.defaultMinSize(
                    minWidth = EventButtonMinWidth,
                    minHeight = EventButtonMinHeight
                ),
                enabled = !state.participationLoading && state.event.let {
                    it?.isParticipating == true || it?.isCapacityFull != true
                },
                colors = ButtonDefaults.buttonColors(containerColor = state.event?.isParticipating.let {
                    if (it == true) {
                        SpaceColors.actionRed
                    } else {
                        MaterialTheme.colorScheme.primary
                    }
                }),
                contentPadding = PaddingValues(
                    horizontal = SpacePadding.small,
                    vertical = SpacePadding.small
                )
            ) {
                // The spinner is shown beside the label rather than replacing it, so the button
                // keeps its text while loading.
                AnimatedVisibility(
                    state.participationLoading,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(
                            size = EventButtonProgressIndicatorSize
                        ),
                        strokeWidth = EventButtonProgressIndicatorStrokeWidth,
                    )
                }

                Text(
                    text = stringResource(
                        when {
                            // Participation is checked before capacity, so a participant of a full
                            // event still sees the leave label and not the full-capacity one.
                            state.event?.isParticipating == true -> R.string.button_leave
                            state.event?.isCapacityFull == true -> R.string.button_full_capacity
                            else -> R.string.button_join_event
                        }
                    ),
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // Formatted from the item parameter, not from state, so the start time shows on first
            // composition before the view model state holds the event.
            Text(
                text = stringResource(
                    R.string.starts_at_x,
                    item.startAt.toFormattedTime(),
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(SpacePadding.medium))
    }
}

/**
 * Small outlined card holding the free or paid label at the end of the title row; its horizontal
 * padding separates it from the title and from the row's right edge.
 */
@Composable
private fun PriceTag(
    eventTag: EventTag,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .padding(horizontal = SpacePadding.medium),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        border = BorderStroke(
            width = SpaceBorder.small,
            color = MaterialTheme.colorScheme.outlineVariant,
        ),
        content = {
            Text(
                modifier = Modifier.padding(
                    horizontal = SpacePadding.midSmall,
                    vertical = SpacePadding.small
                ),
                text = when (eventTag) {
                    EventTag.FREE -> stringResource(R.string.label_free)
                    EventTag.PAID -> stringResource(R.string.label_paid)
                },
                style = MaterialTheme.typography.labelSmall,
                textAlign = TextAlign.Center
            )
        }
    )
}
