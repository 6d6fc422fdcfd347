/*
 * Renders the amenity booking screen as one composable function object built from the inner
 * padding, the current BookAmenityState and an intent callback. The scrollable column stacks the
 * header, cancellation, payment, date-and-time, details, add-ons and price sections, then the book
 * button. Which pickers, dialogs and sheets appear is read from boolean flags on the state. Every
 * user action goes back through onIntent as a BookAmenityIntent, so the state owner decides what
 * the next state looks like. The one value kept locally is whether the purchase terms checkbox is
 * ticked.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import io.drasalio.android.core.R
import io.drasalio.android.services.R as SpaceServices
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenu
import io.drasalio.core.presentation.dialog.SpaceDatePickerDialog
import io.drasalio.services.data.model.AmenityType
import io.drasalio.services.presentation.bookamenity.components.BookingTimePickerDialog
import io.drasalio.services.presentation.bookamenity.components.PurchaseTermsText
import io.drasalio.services.presentation.bookamenity.components.TextInputDialog
import io.drasalio.services.presentation.bookingconfirmation.TotalPriceSection
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds no state of its own. Each invoke reads the state it was built with, so the caller builds a
 * new instance when the state changes.
 */
internal class BookAmenityScreenBookAmenityScreenClosure2x1(
    private val innerPadding: PaddingValues,
    private val state: BookAmenityState,
    private val onIntent: (BookAmenityIntent) -> Unit,
) : @Composable () -> Unit {

    /**
     * Draws the main column first, then at most one dialog from the chain of flags, then the
     * timeslot sheet if it is requested.
     */
    @Composable
    @Suppress("LongMethod")
    override fun invoke() {
        // The scroll modifier sits between the outer innerPadding and the inner vertical padding,
        // so the scaffold insets stay fixed and the vertical padding scrolls with the content.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = SpacePadding.Medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AmenityHeaderSection(
                state = state,
                modifier = Modifier.padding(horizontal = SpacePadding.Medium),
            )
            // This gap comes only after the header; the sections below it sit directly against
            // each other.
            Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
            CancellationAndRefundSection(
                state = state,
                modifier = Modifier.padding(horizontal = SpacePadding.Medium),
            )
            PaymentDetailsSection(
                state = state,
                modifier = Modifier.padding(horizontal = SpacePadding.Medium),
            )
            // Both branches draw the same section, so the date and time row appears for CALENDAR
            // and TIME_SLOT amenities only. Any other type, or a null amenity, skips it.
            if (state.amenity?.type == AmenityType.CALENDAR) {
                DateAndTimeSection(
                    state = state,
                    onIntent = onIntent,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
            } else if (state.amenity?.type == AmenityType.TIME_SLOT) {
                DateAndTimeSection(
                    state = state,
                    onIntent = onIntent,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
            }
            // Uses the same type test as the date and time section, so details appear for exactly
            // the same amenity types.
            if (state.amenity?.type == AmenityType.CALENDAR) {
                DetailsSection(
                    state = state,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
            } else if (state.amenity?.type == AmenityType.TIME_SLOT) {
                DetailsSection(
                    state = state,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
            }
            // The null-safe comparison with true means a missing amenity counts the same as
            // add-ons turned off.
            if (state.amenity?.additionalServicesEnabled == true) {
                AddOnsSection(
                    onIntent = onIntent,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
            }
            // The ticked state lives only in this composition and is not part of BookAmenityState.
            // It starts false, and nothing resets it when the price changes.
            var isTermsChecked by remember {
                mutableStateOf(false)
            }
            // The price block, its spacer and the terms checkbox are skipped entirely while
            // totalPrice is null.
            state.totalPrice?.let { totalPrice ->
                Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
                TotalPriceSection(
                    totalPrice = totalPrice,
                    net = state.totalNetPrice,
                    vat = state.totalVat,
                    currency = state.currencyCode,
                    modifier = Modifier.padding(horizontal = SpacePadding.Medium),
                )
                // The checkbox appears only when a terms URL is present as well as a price. Its
                // callback writes straight into the local isTermsChecked.
                state.termsUrl?.let { termsUrl ->
                    PurchaseTermsText(
                        termsUrl = termsUrl,
                        checked = isTermsChecked,
                        onCheckboxChanged = { isTermsChecked = it },
                        modifier = Modifier.padding(end = SpacePadding.Medium)
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The bottom gap depends on pricing: MidLarge when a total price is shown, Large when
            // it is not.
            Spacer(
                modifier = Modifier.height(
                    if (state.totalPrice != null) SpacePadding.MidLarge else SpacePadding.Large
                )
            )
            // A priced booking needs the purchase terms accepted first
            val isEnabled =
                state.totalPrice == null || (state.totalPrice != null && isTermsChecked)
            // The click lambda is remembered with onIntent as its key, so the button gets the same
            // lambda instance across recompositions until the callback changes. The label comes
            // from ProceedButtonLabel built with the state and invoked as the button content. For
            // example, with totalPrice set and the box unticked, isEnabled is false.
            SpaceButton(
                onClick = remember(onIntent) { { onIntent(BookAmenityIntent.OnBookPressed) } },
                content = { with(ProceedButtonLabel(state)) { invoke() } },
                enabled = isEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacePadding.Medium)
                    .padding(bottom = SpacePadding.Small)
                    .composed {
                        // Inside composed, the modifier built from isLoading and a rounded shape
                        // is applied to the receiver modifier. This lets it be created during
                        // composition and adds it after the padding.
                        SpacePlaceholderModifier(
                            state.isLoading,
                            RoundedCornerShape(SpacePadding.Small)
                        )(this)
                    }
            )
        }
        // The else-if chain shows at most one dialog, the first whose flag is true. For example,
        // if both showingStartDatePicker and showingEndTimePicker are set, only the start date
        // picker appears.
        if (state.showingStartDatePicker) {
            SpaceDatePickerDialog(
                time = state.selectedStartDateTime,
                onDatePicked = remember(onIntent) {
                    { date -> onIntent(BookAmenityIntent.OnStartDatePicked(date)) }
                },
                onDismiss = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnDialogDismiss) }
                },
                dates = BookingDateRange(state),
                title = { Text(text = stringResource(R.string.label_date_start)) },
            )
        } else if (state.showingStartTimePicker) {
            // For the start picker, both startTime and preselectedTime come from the selected
            // start. isStart = true and checkForNextDayStart tell the picker which end of the
            // booking it is choosing.
            BookingTimePickerDialog(
                title = stringResource(R.string.label_date_start).uppercase(),
                timeframe = state.timeframe,
                maxMinutes = state.maxMinutesBooking,
                startTime = state.selectedStartDateTime.time,
                preselectedTime = state.selectedStartDateTime.time,
                isStart = true,
                nextDay = state.checkForNextDayStart,
                onDismiss = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnDialogDismiss) }
                },
                onSelectionConfirmed = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnStartTimePicked(it)) }
                },
            )
        } else if (state.showingEndDatePicker) {
            // The end date picker gets its selectable dates from BookingDateRangeSheet rather than
            // from BookingDateRange as the start picker does. Both are built from the same state.
            SpaceDatePickerDialog(
                time = state.selectedEndDateTime,
                onDatePicked = remember(onIntent) {
                    { date -> onIntent(BookAmenityIntent.OnEndDatePicked(date)) }
                },
                onDismiss = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnDialogDismiss) }
                },
                dates = BookingDateRangeSheet(state),
                title = { Text(text = stringResource(R.string.label_date_end)) },
            )
        } else if (state.showingEndTimePicker) {
            // The end picker keeps startTime at the selected start while preselecting the current
            // end. This gives the picker the start as a reference alongside timeframe and
            // maxMinutesBooking.
            BookingTimePickerDialog(
                title = stringResource(R.string.label_date_end).uppercase(),
                timeframe = state.timeframe,
                maxMinutes = state.maxMinutesBooking,
                startTime = state.selectedStartDateTime.time,
                preselectedTime = state.selectedEndDateTime.time,
                isStart = false,
                nextDay = state.checkForNextDayEnd,
                onDismiss = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnDialogDismiss) }
                },
                onSelectionConfirmed = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnEndTimePicked(it)) }
                },
            )
        } else if (state.showingAdditionalServicesDialog) {
            // The dialog is seeded with the stored input text. Saving sends the new text in
            // OnAdditionalServicesTextSaved, while closing sends the same dismiss intent as the
            // pickers.
            TextInputDialog(
                title = stringResource(SpaceServices.string.title_additional_services).uppercase(),
                label = stringResource(SpaceServices.string.title_let_us_know_additional_services),
                text = state.additionalServicesInput,
                onSaveClicked = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnAdditionalServicesTextSaved(it)) }
                },
                onCloseClicked = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnDialogDismiss) }
                }
            )
        }
        // The sheet sits outside the dialog chain, so it can be shown at the same time as any
        // dialog.
        if (state.showingTimeslotSelection) {
            // isShowMenu is always true because the surrounding if already gates the sheet.
            // Dismissal sends its own OnTimeslotsSheetDismiss intent, and the content receives a
            // sheet state remembered in this composition.
            BottomSheetMenu(
                isShowMenu = true,
                dismissMenu = remember(onIntent) {
                    { onIntent(BookAmenityIntent.OnTimeslotsSheetDismiss) }
                },
                header = { AmenityTimeSlotHeader() },
                content = { with(TimeslotSheetContent(state, onIntent)) { invoke(rememberModalBottomSheetState()) } }
            )
        }
    }
}
