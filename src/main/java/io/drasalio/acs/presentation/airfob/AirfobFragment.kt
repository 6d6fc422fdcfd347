/*
 * Runs a screen that, for the card named in its navigation arguments, makes sure location and
 * Bluetooth permissions are held before asking the view model to check readiness. On view creation
 * it calls onAppear and then walks a chain: location permission first, then, on Android 12 and
 * later, the three Bluetooth permissions, and only when both are held does checkAirfobReady run. A
 * missing permission opens an explanatory dialog through the activity's navigation. The dialog's
 * answer returns as a fragment result and becomes a system permission request or a delayed close.
 * A broadcast receiver, alive from onCreate to onDestroy, writes the adapter state into the view
 * model, and view model events are collected only while the view is at least started.
 */
package io.drasalio.acs.presentation.airfob

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.android.acs.R
import io.drasalio.android.acs.databinding.FragmentAirfobBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AirfobFragment : BaseFragment<AirfobFragmentViewModel, FragmentAirfobBinding>() {

    override val viewModel: AirfobFragmentViewModel by viewModel()

    override val layout: Int = R.layout.fragment_airfob

    /**
     * Supplies cardId, which is read again on every call to onAppear and checkAirfobReady.
     */
    private val args: AirfobFragmentArgs by navArgs()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            screen = ScreenAnalytics.ACS_AIRFOB
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so it is already listening before any permission dialog opens;
        // result strings that resolveDialogResult does not match are ignored.
        setFragmentResultListener("dialogResult") { key, bundle ->
            val result = bundle.getString("dialogResult")
            result?.let { resolveDialogResult(it) }
        }
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registration is paired with the unregister call in onDestroy, so Bluetooth state changes
        // reach the view model for the whole fragment lifetime, even while the view is gone.
        ContextCompat.registerReceiver(
            requireContext(),
            broadCastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(broadCastReceiver)
    }

    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields Int.MIN_VALUE, which is not STATE_ON and so counts as
                    // off.
                    val state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        Int.MIN_VALUE
                    )
                    // Any state other than STATE_ON sets the flag, so STATE_TURNING_ON and
                    // STATE_TURNING_OFF both report the adapter as off.
                    viewModel.isBluetoothOff.value = state != BluetoothAdapter.STATE_ON
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_airfob))
        (activity as? MainActivity)?.showBottomNavigation(false)
        // Each time the view is created, the card is loaded again and the whole permission chain
        // restarts.
        viewModel.onAppear(args.cardId)
        checkPermissions()
    }

    private fun checkPermissions() {
        askForLocationPermissions()
    }

    /**
     * Asks for location permissions.
     */
    private fun askForLocationPermissions() {
        // Either coarse or fine location is enough to move on to the Bluetooth step.
        if (isLocationPermissionGranted()) {
            askForBluetoothPermissions()
        } else {
            // Both branches show a dialog and differ only in text. Both result keys lead to the
            // same location request in resolveDialogResult.
            if (shouldShowPermissionRationale()) {
                val title = getString(R.string.label_location)
                val subtitle = getString(io.drasalio.android.core.R.string.title_need_location_permission)
                showPermissionInfoDialog(
                    title = title,
                    subtitle = subtitle,
                    resultKey = "locationPermission"
                )
            } else {
                val title = getString(R.string.background_location_disclosure_title)
                val subtitle = getString(R.string.background_location_disclosure_subtitle)
                showPermissionInfoDialog(
                    title = title,
                    subtitle = subtitle,
                    resultKey = "backgroundLocationPermissionDisclosure"
                )
            }
        }
    }

    /**
     * Checks if location permission is granted.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if a permission rationale should be shown.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        // Uses the fragment's own rationale check and returns true if either location permission
        // would need one.
        return shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Asks for Bluetooth permissions.
     */
    private fun askForBluetoothPermissions(): Boolean {
        // Below API 31 the Bluetooth runtime permissions do not exist, so readiness is checked at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // All three Bluetooth permissions must be held. If any one is missing, the request or
            // rationale path runs instead.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.checkAirfobReady(args.cardId)
                return true
            } else {
                // Only BLUETOOTH_SCAN's rationale state decides whether the explanation dialog is
                // shown for the whole group.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                ) {
                    val title = getString(R.string.title_bluetooth)
                    val subtitle = getString(R.string.title_need_bluetooth_permissions)
                    showPermissionInfoDialog(
                        title = title,
                        subtitle = subtitle,
                        resultKey = "bluetoothConnectPermission"
                    )
                    // False means readiness is not checked now. It can only happen later through
                    // the dialog and the permission launcher.
                    return false
                }
                // The result of this request is handled by requestBluetoothPermissionLauncher,
                // which rechecks readiness once all three permissions are granted.
                requestBluetoothPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    )
                )
                return false
            }
        } else {
            viewModel.checkAirfobReady(args.cardId)
            return true
        }
    }

    /**
     * Displays a permission information dialog.
     */
    private fun showPermissionInfoDialog(
        title: String,
        subtitle: String,
        resultKey: String
    ) {
        // mainAction carries the caller's resultKey, and "dismiss" is the secondary action. These
        // match the cases in resolveDialogResult. Because isCancelable is false, the user must
        // pick one of the two buttons.
        val dialogItem = DialogViewItem(
            title = title,
            subTitle = subtitle,
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            secondaryActionText = getString(io.drasalio.android.core.R.string.button_cancel),
            mainAction = resultKey,
            secondaryAction = "dismiss",
            isCancelable = false
        )
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                args = bundleOf("dialogItem" to dialogItem)
            )
        )
    }

    /**
     * Handles the result returned from a dialog.
     */
    private fun resolveDialogResult(result: String) {
        // Maps a dialog answer to the next step. Location keys request both location permissions,
        // the Bluetooth key requests all three Bluetooth permissions, and "dismiss" leaves the
        // screen after 200 ms.
        when (result) {
            "locationPermission", "backgroundLocationPermissionDisclosure" ->
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            "bluetoothConnectPermission" -> requestBluetoothPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            )
            "dismiss" -> closeThisScreen(200)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes when it
        // returns, so navigation never runs while the view is stopped.
        viewModel.vmEventFlow
            .flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).onEach { event ->
                when (event) {
                    // This event needs no handling on this screen.
                    AirfobFragmentViewModel.Event.OnOpenDeleteCardConfirmationDialog -> {}
                    is AirfobFragmentViewModel.Event.OnSettingsClick -> {
                        val navigationDirections =
                            AirfobFragmentDirections.toAirfobSettings(event.card.id)
                        // Opens the settings destination for the card carried by the event.
                        findNavController().navigate(navigationDirections)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun closeThisScreen(delay: Long) {
        // Because it is launched in the view's lifecycle scope, the pending pop is cancelled if
        // the view is destroyed during the delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)
            findNavController().popBackStack()
        }
    }

    /**
     * Registered in a property initializer, so it is in place before the fragment is created, as
     * the Activity Result API requires.
     */
    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (!permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            && !permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        ) {
            // Runs only when neither location permission was granted. A key missing from the
            // result map counts as denied, so a cancelled request also ends here and closes the
            // screen.
            viewModel.showSnackBarMessage(getString(io.drasalio.android.core.R.string.title_need_location_permission))
            closeThisScreen(200)
        } else {
            // At least one location permission was granted, so the chain moves on to the Bluetooth
            // step.
            askForBluetoothPermissions()
        }
    }

    /**
     * Unlike the location launcher, a denial here neither shows a message nor closes the screen.
     */
    private val requestBluetoothPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isNotEmpty() && permissions.values.all { it }) {
            // Runs only when the result map is non-empty and every entry was granted. An empty
            // map, as from a cancelled request, leaves readiness unchecked.
            viewModel.checkAirfobReady(args.cardId)
        }
    }

    companion object {
        const val KEY_SITE_ID = "siteId"
    }
}
