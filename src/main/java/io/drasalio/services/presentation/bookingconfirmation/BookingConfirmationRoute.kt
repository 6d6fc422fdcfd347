/*
 * Wires the booking confirmation screen into navigation and connects it to its view model. The
 * navigate extension pushes a typed destination carrying the event id, net, vat, currency and
 * new-booking flag, and the route reads them back from the back stack entry's arguments. The
 * composable collects view model state, sends OnAppeared once, then collects one-off events whose
 * handler can check or request calendar permissions and show snackbars. Calendar access counts as
 * granted only when both read and write are granted, and each outcome goes back to the view model
 * as an intent.
 */
package io.drasalio.services.presentation.bookingconfirmation

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import io.drasalio.core.extensions.getActivity
import io.drasalio.core.navigation.composableDestination
import io.drasalio.services.navigation.ServicesGraph
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

fun NavController.navigateToBookingConfirmation(
    eventId: String,
    net: Float,
    vat: Float,
    currency: String,
    isNewBooking: Boolean
) = navigate(
    ServicesGraph.BookingConfirmation(eventId, net, vat, currency, isNewBooking)
)

/**
 * The Boolean passed to navigateToServices is not interpreted here; it is handed straight to the
 * event handler.
 */
fun NavGraphBuilder.bookingConfirmationRoute(
    navigateToServices: (Boolean) -> Unit
) = composableDestination(ServicesGraph.BookingConfirmation) { navBackStackEntry ->
    val args = ServicesGraph.BookingConfirmation.Args(navBackStackEntry.arguments)

    BookingConfirmationRoute(
        eventId = args.eventId,
        net = args.net,
        vat = args.vat,
        currency = args.currency,
        isNewBooking = args.isNewBooking,
        navigateToServices = navigateToServices
    )
}

@Composable
private fun BookingConfirmationRoute(
    eventId: String,
    net: Float,
    vat: Float,
    currency: String,
    isNewBooking: Boolean,
    navigateToServices: (Boolean) -> Unit,
    viewModel: BookingConfirmationViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates arriving in the
    // background are applied on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Remembered so the same instance is shared by the SnackbarHost and the event handler across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // A key missing from the result map counts as denied, so an empty result (for example, a
    // dismissed request) reports OnCalendarPermissionsDenied.
    val permissionRequestLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionResult ->
        val calendarReadGranted = permissionResult[READ_CALENDAR] ?: false
        val calendarWriteGranted = permissionResult[WRITE_CALENDAR] ?: false
        val calendarGranted = calendarReadGranted && calendarWriteGranted

        if (calendarGranted) {
            viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsGranted)
        } else {
            viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsDenied)
        }
    }

    val requestCalendarPermissions = {
        permissionRequestLauncher.launch(
            arrayOf(READ_CALENDAR, WRITE_CALENDAR)
        )
    }

    // Keyed so the lambda is rebuilt when the context, view model or launcher changes; otherwise
    // it keeps the requestCalendarPermissions captured at creation.
    val checkCalendarPermissions = remember(context, viewModel, permissionRequestLauncher) {
        {
            val calendarReadGranted = ContextCompat.checkSelfPermission(context, READ_CALENDAR)
                .let { permissionResult -> permissionResult == PERMISSION_GRANTED }
            val calendarWriteGranted = ContextCompat.checkSelfPermission(context, WRITE_CALENDAR)
                .let { permissionResult -> permissionResult == PERMISSION_GRANTED }

            val calendarGranted = calendarReadGranted && calendarWriteGranted
            // When no activity is found, both rationale flags fall back to true, so the rationale
            // dialog is shown instead of a direct request.
            val activity = context.getActivity()

            // For example, after one earlier denial of read access this is true, and the user sees
            // the rationale dialog.
            val readShouldShow =
                activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, READ_CALENDAR) } ?: true
            val writeShouldShow =
                activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, WRITE_CALENDAR) } ?: true

            // Request directly only when no rationale has to be shown first
            if (calendarGranted) {
                viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsGranted)
            } else if (writeShouldShow || readShouldShow) {
                viewModel.onIntent(BookingConfirmationIntent.ShowPermissionRationaleDialog)
            } else {
                requestCalendarPermissions()
            }
        }
    }

    // Keyed on the view model, so OnAppeared is sent once per view model instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(BookingConfirmationIntent.OnAppeared(eventId, net, vat, currency, isNewBooking))

        // collectLatest cancels a still-suspended handler call when a newer event arrives, and
        // this call never returns while the effect is active.
        viewModel.events.collectLatest(
            handleBookingConfirmationEvents(
                coroutineScope = scope,
                navigateToServices = navigateToServices,
                requestCalendarPermission = requestCalendarPermissions,
                checkCalendarPermissions = checkCalendarPermissions,
                context = context,
                snackbarHostState = snackbarHostState
            )
        )
    }

    // Intents from the UI go straight to the view model through the method reference.
    BookingConfirmationScreen(
        state = state,
        onIntent = viewModel::onIntent,
        snackbarHost = { SnackbarHost(snackbarHostState) }
    )
}
