/*
 * Shows the booking confirmation screen for a booking whose id, currency and net and VAT prices
 * arrive as fragment arguments. It turns the view model's one-off events into navigation,
 * snackbars and calendar permission flows. The composable subscribes to the view model's events
 * and sends OnAppeared once subscribed, then routes each event it receives. User input goes back
 * through viewModel::onIntent, and the outcome of each permission check or request is reported to
 * the view model as an intent.
 */
package io.drasalio.services.presentation.bookingconfirmation

import android.Manifest
import android.content.pm.PackageManager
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
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.getActivity
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingConfirmationFragment : ComposeFragment() {

  /**
   * Argument keys the caller must use when building this fragment's bundle; both prices are read
   * as floats.
   */
  companion object {
    const val KEY_BOOKING_ID = "booking_id"
    const val KEY_CURRENCY_CODE = "currency_code"
    const val KEY_NET_PRICE = "net_price"
    const val KEY_VAT_OF_PRICE = "vat_of_price"
  }

  private val viewModel: BookingConfirmationViewModel by viewModel()
  private val bookingId: String by lazy {
    arguments?.getString(KEY_BOOKING_ID, String.EMPTY) ?: String.EMPTY
  }
  /**
   * A missing price argument reads as -1f, so the view model receives -1f rather than zero when no
   * value was passed.
   */
  private val net: Float by lazy {
    arguments?.getFloat(KEY_NET_PRICE, -1f) ?: -1f
  }
  private val vat: Float by lazy {
    arguments?.getFloat(KEY_VAT_OF_PRICE, -1f) ?: -1f
  }
  private val currency: String by lazy {
    arguments?.getString(KEY_CURRENCY_CODE) ?: String.EMPTY
  }

  /**
   * Reports the booking id as the item id; it is an empty string when no id argument was given.
   */
  override fun provideAnalytics() =
    AnalyticsData(
      screen = ScreenAnalytics.BOOKING_CONFIRMATION,
      bundle = listOf(
        AnalyticsParam.ITEM_ID to bookingId
      ),
    )

  @Composable
  override fun FragmentContent() {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    val permissionsLauncher = rememberLauncherForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
      val readCalendar = result[Manifest.permission.READ_CALENDAR] ?: false
      // A permission absent from the result map counts as denied, and both read and write must be
      // granted for the granted intent.
      val writeCalendar = result[Manifest.permission.WRITE_CALENDAR] ?: false
      if (readCalendar && writeCalendar) {
        viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsGranted)
      } else {
        viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsDenied)
      }
    }

    val requestPermissions = {
      permissionsLauncher.launch(
        arrayOf(
          Manifest.permission.READ_CALENDAR,
          Manifest.permission.WRITE_CALENDAR
        )
      )
    }

    val checkPermissions = {
      val hasRead =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
          PackageManager.PERMISSION_GRANTED
      val hasWrite =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
          PackageManager.PERMISSION_GRANTED

      val activity = context.getActivity()
      val shouldShowRationaleRead = activity?.let {
        // With no activity reachable from the context, each rationale flag falls back to true,
        // which sends the flow to the rationale dialog instead of a direct request.
        ActivityCompat.shouldShowRequestPermissionRationale(
          it,
          Manifest.permission.READ_CALENDAR
        )
      } ?: true
      val shouldShowRationaleWrite = activity?.let {
        ActivityCompat.shouldShowRequestPermissionRationale(
          it,
          Manifest.permission.WRITE_CALENDAR
        )
      } ?: true

      if (hasRead && hasWrite) {
        viewModel.onIntent(BookingConfirmationIntent.OnCalendarPermissionsGranted)
      } else if (!shouldShowRationaleRead && !shouldShowRationaleWrite) {
        requestPermissions()
      } else {
        viewModel.onIntent(BookingConfirmationIntent.ShowPermissionRationaleDialog)
      }
    }

    LaunchedEffect(viewModel) {
      viewModel.events
        .onSubscription {
          // Sent inside onSubscription so the collector is already attached when the view model
          // reacts, and events it emits in response are not lost.
          viewModel.onIntent(
            BookingConfirmationIntent.OnAppeared(bookingId, net, vat, currency, false)
          )
        }
        .collectLatest { event ->
          when (event) {
            is BookingConfirmationEvent.Error -> scope.launch {
              // Launched in the composition scope rather than inside collectLatest, so a following
              // event cancels only its handler, not the snackbar that is showing.
              snackbarHostState.showSnackbar(event.error.getMessage())
            }

            BookingConfirmationEvent.NavigateBack,
            BookingConfirmationEvent.ConfirmCancelAndGoBack ->
              navigateToServices()

            is BookingConfirmationEvent.ShareAKey ->
              handleBookingConfirmationEvents(scope, { navigateToServices() }, requestPermissions, checkPermissions, context, snackbarHostState)(event)

            // Asks the system directly, skipping the granted and rationale checks that
            // CheckCalendarPermissions goes through.
            BookingConfirmationEvent.RequestCalendarPermissions -> {
              requestPermissions()
            }

            BookingConfirmationEvent.CheckCalendarPermissions ->
              checkPermissions()
          }
        }
    }

    BookingConfirmationScreen(state, viewModel::onIntent) {
      SnackbarHost(hostState = snackbarHostState)
    }
  }

  /**
   * Does nothing when the hosting activity is not a MainActivity.
   */
  internal fun navigateToServices() {
    (activity as? MainActivity)?.navigateToServicesDestination()
  }
}
