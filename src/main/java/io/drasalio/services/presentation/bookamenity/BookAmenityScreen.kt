/*
 * Renders the amenity booking screen from a BookAmenityState snapshot and sends every user action
 * back as a BookAmenityIntent through onIntent, so all decisions about dates, timeslots, add-ons
 * and navigation happen outside these composables. BookAmenityScreen builds the scaffold and wraps
 * the body in a loading wrapper, and the section composables each read the state fields they show
 * and draw one block of the page. The only state kept here is the scroll position of the
 * availability row, which DateAndTimeSection moves when the state asks for it. DividerThickness is
 * shared by the header and details sections.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasalio.android.core.R.color
import io.drasalio.android.core.R.drawable
import io.drasalio.android.services.R
import io.drasalio.core.extensions.toFormattedLocalizedTime
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.services.presentation.amenitiesfilter.DateTimeButton
import io.drasalio.services.presentation.bookamenity.components.BookAmenitySectionTitle
import io.drasalio.services.presentation.bookamenity.components.DetailRow
import io.drasalio.services.presentation.bookamenity.components.TimeslotButton
import io.drasalio.shared.common.extension.toFormattedShortDate
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.style.SpaceElevation
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar

/**
 * Entry point of the screen; callers supply the state and an intent sink, and can pass a snackbar
 * host, which defaults to drawing nothing.
 */
@Composable
fun BookAmenityScreen(
    state: BookAmenityState,
    onIntent: (BookAmenityIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    // The top bar shows the amenity title and a back arrow that reports through onIntent; the body
    // receives innerPadding so content is not drawn under the bar.
    Scaffold(
        topBar = {
            SpaceTopAppBar(
                title = { AmenityTitleContent(state)() },
                navigationIcon = { BackArrowContent(onIntent)() }
            )
        },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        WrapLoading(
            isLoading = state.bookingInProgress,
            content = { BookAmenityScreenBookAmenityScreenClosure2x1(innerPadding, state, onIntent)() }
        )
    }
}

/**
 * Draws the cover image, the upper-cased title and the description, then a divider; every text
 * falls back to an empty string while state.amenity is null, so the section can be drawn before
 * the amenity has loaded.
 */
@Composable
internal fun AmenityHeaderSection(state: BookAmenityState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.background),
            elevation = CardDefaults.cardElevation(defaultElevation = SpaceElevation.small)
        ) {
            // The 16 / 9f aspect ratio fixes the image height from its width: at 320dp wide it is
            // 180dp tall, and ContentScale.Crop fills that box by trimming whatever overflows.
            AsyncImage(
                model = state.amenity?.coverUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16 / 9f)
                    .clip(MaterialTheme.shapes.medium).composed {
                    // Built inside composed so the placeholder is recreated from state.isLoading
                    // on each recomposition rather than fixed once when the modifier chain is
                    // made.
                    ListSpacePlaceholderModifier(
                        state.isLoading,
                        RoundedCornerShape(SpacePadding.small)
                    )(this)
                },
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        Text(
            text = state.amenity?.amenityTitle?.uppercase() ?: "",
            style = MaterialTheme.typography.headlineLarge,
        )
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        Text(text = state.amenity?.amenityDescription ?: "")
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        HorizontalDivider(thickness = DividerThickness)
    }
}

/**
 * Lists opening hours, capacity and maximum days in advance as rows separated by dividers, taking
 * the preformatted strings straight from the state.
 */
@Composable
internal fun DetailsSection(state: BookAmenityState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        BookAmenitySectionTitle(text = stringResource(R.string.label_amenity_details))
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        DetailRow(
            titleText = stringResource(R.string.label_open_hours),
            valueText = state.openingHoursString,
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        HorizontalDivider(thickness = DividerThickness)
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        // The capacity number is followed by a space and a localized word: a capacity of 12 shows
        // as 12 followed by the title_capacity string.
        DetailRow(
            titleText = stringResource(R.string.label_capacity),
            valueText = "${state.capacity} ${stringResource(R.string.title_capacity)}",
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        HorizontalDivider(thickness = DividerThickness)
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        DetailRow(
            titleText = stringResource(R.string.label_max_day_advance),
            valueText = state.maxDays,
        )
        Spacer(modifier = Modifier.height(SpacePadding.midSmall))
        HorizontalDivider(thickness = DividerThickness)
    }
}

/**
 * Shows nothing at all, not even the spacing, when the amenity or its paymentDetails is null.
 */
@Composable
internal fun PaymentDetailsSection(state: BookAmenityState, modifier: Modifier = Modifier) {
    state.amenity?.paymentDetails?.let { paymentDetails ->
        Column(modifier = modifier) {
            BookAmenitySectionTitle(text = stringResource(R.string.label_price))
            Spacer(modifier = Modifier.height(SpacePadding.medium))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.label_price) + ":")
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(color.color_imas_green),
                            MaterialTheme.shapes.extraSmall
                        )
                        .padding(horizontal = SpacePadding.small, vertical = SpacePadding.XXSmall),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The price is divided by 100 and printed with two decimals, so a price of
                    // 1250 with currency code EUR reads 12.50 EUR. String.format uses the default
                    // locale, so the decimal separator follows the device language.
                    Text(
                        text = String.format(
                            "%.2f %s",
                            paymentDetails.price / 100f,
                            paymentDetails.currencyCode
                        ),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.width(SpacePadding.tiny))
                // The price_min string takes reservationUnitTimeMinutes, which ties the shown
                // price to one reservation unit of that many minutes.
                Text(
                    text = stringResource(
                        R.string.price_min,
                        paymentDetails.reservationUnitTimeMinutes
                    )
                )
            }
            Spacer(modifier = Modifier.height(SpacePadding.medium))
        }
    }
}

/**
 * Lets the user pick the booking time and shows the availability timelines underneath; it holds
 * the only local state in the screen, the LazyListState of the availability row.
 */
@Composable
internal fun DateAndTimeSection(
    state: BookAmenityState,
    onIntent: (BookAmenityIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    //Availability timelines
    val availabilityRowState = rememberLazyListState()

    // Keyed on scrollToAvailability, so the scroll runs once each time the value changes; setting
    // the same index again does not repeat the animation, and null skips it.
    LaunchedEffect(state.scrollToAvailability) {
        if (state.scrollToAvailability != null)
            availabilityRowState.animateScrollToItem(state.scrollToAvailability)

    }

    Column(modifier = modifier) {
        BookAmenitySectionTitle(text = stringResource(R.string.title_date_and_time))
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
        // Without availabilityTimeSlots the user picks free start and end dates and times; with
        // them the user picks a date and then one named timeslot.
        if (state.amenity?.availabilityTimeSlots == null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.label_date_start),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.weight(1f))
                // Date and time are separate buttons that send separate intents, so the caller
                // opens a different picker for each.
                DateTimeButton(
                    text = state.selectedStartDateTime.date.toFormattedShortDate(),
                    onClick = { onIntent(BookAmenityIntent.OnStartDateButtonPressed) }
                )
                Spacer(modifier = Modifier.width(SpacePadding.small))
                DateTimeButton(
                    text = state.selectedStartDateTime.toFormattedLocalizedTime(),
                    onClick = { onIntent(BookAmenityIntent.OnStartTimeButtonPressed) }
                )
            }
            Spacer(modifier = Modifier.height(SpacePadding.medium))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.label_date_end),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.weight(1f))
                DateTimeButton(
                    text = state.selectedEndDateTime.date.toFormattedShortDate(),
                    onClick = { onIntent(BookAmenityIntent.OnEndDateButtonPressed) }
                )
                Spacer(modifier = Modifier.width(SpacePadding.small))
                DateTimeButton(
                    text = state.selectedEndDateTime.toFormattedLocalizedTime(),
                    onClick = { onIntent(BookAmenityIntent.OnEndTimeButtonPressed) }
                )
            }
        } else {
            TimeslotButton(
                icon = painterResource(drawable.ic_calendar),
                text = state.selectedStartDateTime.date.toFormattedShortDate(),
                onClick = { onIntent(BookAmenityIntent.OnStartDateButtonPressed) }
            )
            Spacer(modifier = Modifier.height(SpacePadding.midSmall))
            // Shows the chosen timeslot's name, or a prompt to choose one while selectedTimeslot
            // is null.
            TimeslotButton(
                icon = painterResource(drawable.ic_clock),
                text = state.selectedTimeslot?.name
                    ?: stringResource(R.string.label_amenity_select_time_slot),
                onClick = { onIntent(BookAmenityIntent.OnTimeslotsButtonPressed) }
            )
        }

        Spacer(modifier = Modifier.height(SpacePadding.medium))
        BookAmenitySectionTitle(text = stringResource(R.string.label_availability))
        Spacer(modifier = Modifier.height(SpacePadding.medium))

        // The availability timelines are drawn whatever branch was taken above, so they stay
        // visible in both the free-range mode and the timeslot mode.
        Card(
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = SpaceElevation.small)
        ) {
            LazyRow(modifier = Modifier.fillMaxWidth(), state = availabilityRowState) {
                val timelines = state.timelines
                // Items have no key and are therefore identified by position, which is why the
                // index in scrollToAvailability lines up directly with an index into
                // state.timelines.
                items(
                    count = timelines.size,
                    key = null,
                    contentType = BookAmenityScreenDateAndTimeSectionInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x2x1x3(
                        NullItemKey,
                        timelines
                    ),
                    itemContent = { index ->
                        BookAmenityScreenDateAndTimeSectionInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x2x1x4(
                            timelines
                        )(this, index)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
    }
}

/**
 * Offers a single button that asks the caller to open additional services; the section reads no
 * state.
 */
@Composable
internal fun AddOnsSection(
    onIntent: (BookAmenityIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        BookAmenitySectionTitle(text = stringResource(R.string.label_add_ons))
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        // The icon and label sit inside the button's content lambda, so the whole group responds
        // to one click and sends OnAdditionalServicesPressed.
        SpaceOutlinedSecondaryButton(
            onClick = { onIntent(BookAmenityIntent.OnAdditionalServicesPressed) }
        ) {
            Icon(
                painter = painterResource(drawable.ic_plus),
                contentDescription = stringResource(id = R.string.content_description_add)
            )
            Spacer(modifier = Modifier.width(SpacePadding.tiny))
            Text(text = stringResource(R.string.label_additional_services))
        }
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
    }
}

/**
 * Always states the free cancellation period from state.cancellation, and adds the refund note
 * only when a total price exists.
 */
@Composable
internal fun CancellationAndRefundSection(state: BookAmenityState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        BookAmenitySectionTitle(text = stringResource(R.string.label_cancellation_and_refund))
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.padding(end = SpacePadding.xSmall)
            )
            Text(text = stringResource(R.string.label_free_cancellation_for, state.cancellation))
        }
        // The value of totalPrice is not shown; only whether it is null decides if the refund row
        // appears.
        state.totalPrice?.let {
            Spacer(modifier = Modifier.height(SpacePadding.small))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_repeat),
                    contentDescription = null,
                    modifier = Modifier.padding(end = SpacePadding.xSmall)
                )
                Text(text = stringResource(R.string.label_refund_before_booking))
            }
        }
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
    }
}

/**
 * Shared by the header and details sections, so changing it thickens every divider on the screen
 * at once.
 */
private val DividerThickness = 1.5.dp
