/*
 * Runs the HID screen, which first takes the user through location and then Bluetooth runtime
 * permissions before asking the view model to check whether HID is activated. Explanatory dialogs
 * are opened through a navigation dialog flow, and the action the user picks comes back as a
 * string under the "dialogResult" fragment result key. resolveDialogResult turns that string into
 * the next permission request or into closing the screen. A Bluetooth state receiver registered in
 * onCreate and unregistered in onDestroy keeps the view model's isBluetoothOff flag current. View
 * model events, collected while the view is started, open a no-card dialog, close the screen or
 * open HID settings.
 */
package io.drasalio.acs.presentation.hid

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
import androidx.activity.addCallback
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
import io.drasalio.android.acs.databinding.FragmentHidBinding
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HidFragment : BaseFragment<HidFragmentViewModel, FragmentHidBinding>() {
    override val layout: Int = R.layout.fragment_hid
    override val viewModel: HidFragmentViewModel by viewModel()

    /**
     * Navigation arguments; only itemId is read, and it is handed to the view model in
     * onViewCreated.
     */
    private val args by navArgs<HidFragmentArgs>()


    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.ACS_HID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bundle string is matched against the action names given to showInfoDialog and
        // DialogViewItem. A missing string is skipped, and unknown strings fall through
        // resolveDialogResult without effect.
        setFragmentResultListener(
            "dialogResult",
        ) { _, bundle ->
            bundle.getString("dialogResult")?.let { result ->
                resolveDialogResult(result)
            }
        }
        // RECEIVER_NOT_EXPORTED still lets system broadcasts such as the adapter state change
        // arrive. The receiver property is already built here because property initializers run at
        // construction, before onCreate.
        ContextCompat.registerReceiver(
            requireContext(),
            broadCastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        // While enabled, this callback swallows back presses. collectLatest mirrors isLoading into
        // isEnabled, so back works normally again once loading turns false.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            //Prevent going back while loading
        }.also { onBackPressedCallback ->
            lifecycleScope.launch {
                viewModel.isLoading.collectLatest {
                    onBackPressedCallback.isEnabled = it
                }
            }
        }
    }

    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // If the extra is missing, ERROR is used. Every state except STATE_ON counts as
                // off, so STATE_TURNING_ON sets isBluetoothOff to true until STATE_ON arrives.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                viewModel.isBluetoothOff.value = state != BluetoothAdapter.STATE_ON
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, so the receiver lives for the fragment's
        // whole lifetime, not just the view's.
        requireActivity().unregisterReceiver(broadCastReceiver)
    }

    // Register the permissions callback, which handles the user's response to the system permissions dialog.
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // Handle Permission granted/rejected
            if (permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            ) {
                //Location always needed. Need to check if bluetooth has been granted
                askForBluetoothPermissions()
            } else {
                // Location not granted
                viewModel.showSnackBarMessage(getString(CoreR.string.title_need_location_permission))
                // Waits 200 ms and then pops this screen, using the view lifecycle scope in
                // closeThisScreen.
                closeThisScreen(200)
            }
        }

    // Handles the user's response to the system Bluetooth permissions dialog.
    private val requestBluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty() && permissions.values.all { it }) {
                // The check runs only when the map is non-empty and every requested permission was
                // granted. A cancelled request gives an empty map, and a partial grant also leaves
                // the screen as it is.
                viewModel.checkHidIsActivated()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle("HID")
        // This tells the view model which item the screen is for before any permission flow
        // starts.
        viewModel.onAppeared(args.itemId)
        val mainActivity = activity as? MainActivity
        // The safe cast means a host other than MainActivity just skips hiding the bottom
        // navigation.
        mainActivity?.showBottomNavigation(false)

        // The permission chain starts again each time the view is created.
        checkPermissions()
    }

    private fun checkPermissions() {
        askForLocationPermissions()
    }

    private fun askForLocationPermissions() {
        val isLocationPermissionGranted = areThereRequiredLocationPermissions()

        // Branch order matters. With permission already granted, the flow goes straight to
        // Bluetooth. Otherwise it shows the rationale dialog when the system asks for one, or the
        // disclosure dialog on first ask. Both dialog actions launch the same coarse and fine
        // location request.
        when {
            isLocationPermissionGranted -> {
                askForBluetoothPermissions()
            }

            shouldShowPermissionRationale() -> {
                val title = getString(R.string.label_location)
                val body = getString(CoreR.string.title_need_location_permission)
                showInfoDialog(title = title, subtitle = body, action = "locationPermission")
            }

            else -> {
                //Request permission
                val title = getString(R.string.background_location_disclosure_title)
                val body = getString(R.string.background_location_disclosure_subtitle)
                showInfoDialog(title = title, subtitle = body, action = "backgroundLocationPermissionDisclosure")
            }
        }
    }

    private fun areThereRequiredLocationPermissions(): Boolean {
        // Either coarse or fine location is enough to pass.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED

    }

    private fun shouldShowPermissionRationale() =
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Returns false while a dialog or permission request is pending, and true when the HID check
     * ran straight away. The call sites here ignore the value.
     */
    private fun askForBluetoothPermissions(): Boolean {
        // The scan, connect and advertise runtime permissions exist only from Android 12 (S) on,
        // so older versions go straight to the HID check.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (
                !(ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.BLUETOOTH_CONNECT,
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                        ) == PackageManager.PERMISSION_GRANTED)
            ) {

                // Whether to show a rationale is judged on BLUETOOTH_SCAN alone, even though all
                // three permissions are requested.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                ) {
                    //Show dialog explaining why we need bluetooth
                    val title = getString(R.string.title_bluetooth)
                    val body = getString(R.string.title_need_bluetooth_permissions)
                    showInfoDialog(title = title, subtitle = body, action = "bluetoothConnectPermission")
                } else {
                    // This request goes through this fragment's launcher, so the grant result is
                    // delivered to this fragment.
                    requestBluetoothPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                        )
                    )
                }
                // False here means the outcome is delivered later, through the dialog result or
                // requestBluetoothPermissionLauncher.
                false
            } else {
                viewModel.checkHidIsActivated()
                true
            }
        } else {
            viewModel.checkHidIsActivated()
            true
        }
    }

    private fun openNoCardAvailableDialog() {
        // The three strings are joined with a blank line between each to form one dialog body.
        listOf(
            getString(R.string.label_no_card_available),
            getString(R.string.text_no_card_available),
            getString(R.string.text_no_card_available_2)
        )
            .joinToString(separator = "\n\n")
            .let {
                // This dialog cannot be cancelled, so its only exit is the dismiss button carrying
                // the "hidGoBackToAcs" action.
                DialogViewItem(
                    title = getString(CoreR.string.title_error_oops),
                    subTitle = it,
                    logoRes = CoreR.drawable.img_fail,
                    mainActionText = getString(CoreR.string.button_dismiss),
                    mainAction = "hidGoBackToAcs",
                    isCancelable = false
                )
            }.run {
                (activity as? MainActivity)?.showDialog(this)
            }
    }

    /**
     * Both buttons are required because isCancelable is false. The secondary "dismiss" action
     * closes the screen in resolveDialogResult. The host activity must implement Navigable, or the
     * cast throws ClassCastException.
     */
    private fun showInfoDialog(title: String, subtitle: String, action: String) {
        val confirmButton = getString(CoreR.string.button_ok)
        val dismissButton = getString(CoreR.string.button_cancel)

        val dialogViewItem =
            DialogViewItem(
                title = title,
                subTitle = subtitle,
                mainActionText = confirmButton,
                secondaryActionText = dismissButton,
                mainAction = action,
                secondaryAction = "dismiss",
                isCancelable = false
            )

        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                bundleOf("dialogItem" to dialogViewItem)
            )
        )
    }

    private fun resolveDialogResult(result: String) {
        // There is no else branch, so any other result string is ignored.
        when (result) {
            "locationPermission" -> {
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
            }

            "backgroundLocationPermissionDisclosure" -> {
                requestLocationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
            }

            "bluetoothConnectPermission" -> {
                requestBluetoothPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                    )
                )
            }

            "dismiss" -> {
                closeThisScreen(200)
            }

            "hidGoBackToAcs" -> {
                // With inclusive false, this pops every entry above hidFragment and leaves
                // hidFragment itself on top.
                findNavController().popBackStack(R.id.hidFragment, false)
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // launchIn ties the collection to the view's scope so it ends when the view is destroyed.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    // A successful setup closes the screen with no delay.
                    HidFragmentViewModel.AcsListEvent.ShowNoCardAvailableDialog -> openNoCardAvailableDialog()
                    is HidFragmentViewModel.AcsListEvent.OnSetupFinishedOk -> closeThisScreen(0)
                    is HidFragmentViewModel.AcsListEvent.OnSettingsClick -> {
                        //Navigate to HID configuration screen
                        findNavController().navigate(
                            HidFragmentDirections.toHidSettings(it.card.id)
                        )

                    }
                    // This event needs no action on this screen but is listed so the when stays
                    // exhaustive.
                    HidFragmentViewModel.AcsListEvent.OnConfirmDialog -> {
                        // Nothing to do
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Because the coroutine runs in the view lifecycle scope, destroying the view during the delay
     * cancels it and no pop happens. For example, closeThisScreen(200) waits 200 ms and then pops
     * exactly one back stack entry.
     */
    private fun closeThisScreen(delay: Long) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)
            findNavController().popBackStack()
        }
    }
}
