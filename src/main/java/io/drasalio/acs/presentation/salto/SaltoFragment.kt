/*
 * Runs a Salto access screen that unlocks only after the needed runtime permissions are held, and
 * plays status videos that the view model asks for. checkPermissions walks a fixed chain:
 * BLUETOOTH_CONNECT, then BLUETOOTH_SCAN (both checked only on Android 12 and up), then fine
 * location. Each step that lacks its permission either launches a request or opens an info dialog,
 * and the chain stops there. A granted request runs the chain again. A dialog's OK action launches
 * the matching request, and Cancel or any denial pops the screen after 200 ms. A Bluetooth state
 * broadcast, the Retry event and view creation also start the chain, and once every permission is
 * held the view model's unlock runs.
 */
package io.drasalio.acs.presentation.salto

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.touchlab.kermit.Logger
import com.google.android.material.color.MaterialColors
import io.drasalio.android.acs.R
import io.drasalio.android.acs.databinding.FragmentSaltoBinding
import io.drasalio.android.core.R as CoreR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.dataBinding.bindingAdapter.setVisible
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
import org.koin.core.parameter.parametersOf

class SaltoFragment : BaseFragment<SaltoFragmentViewModel, FragmentSaltoBinding>() {

    override val layout: Int
        get() = R.layout.fragment_salto

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.ACS_SALTO)
    }

    /**
     * The view model receives the Parcelable stored under "acsItem". requireArguments throws if
     * the fragment was created without arguments.
     */
    override val viewModel: SaltoFragmentViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable(
                "acsItem"
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result posted under "dialogResult" carries an action string. The strings matched in
        // resolveDialogResult are the mainAction and secondaryAction values set in
        // showPermissionInfoDialog. Registering in onCreate keeps the listener across view
        // recreation.
        setFragmentResultListener("dialogResult") { _, bundle ->
            bundle.getString("dialogResult")?.let { dialogResult ->
                resolveDialogResult(dialogResult)
            }
        }

        // Registered for the fragment's lifetime, from onCreate to onDestroy, rather than the
        // view's, so broadcasts can arrive while no view exists, which the receiver checks for.
        // RECEIVER_NOT_EXPORTED limits delivery to system broadcasts and this app.
        ContextCompat.registerReceiver(
            requireContext(),
            broadCastReceiver,
            IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED,
            ),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(broadCastReceiver)
    }

    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent?.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )
                    // Only the transition to STATE_ON restarts the permission chain. Other states,
                    // and a missing extra (which reads as ERROR), are ignored. Without a view the
                    // broadcast is ignored; onViewCreated runs the chain again when the view returns.
                    if (state == BluetoothAdapter.STATE_ON && view != null) {
                        checkPermissions()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle("Salto")
        val mainActivity = activity as? MainActivity
        // The cast is soft, so a host other than MainActivity skips hiding the bottom navigation.
        mainActivity?.showBottomNavigation(false)

        // Starting the chain here runs it each time the view is recreated, for example after
        // returning from the back stack.
        checkPermissions()
    }

    private fun checkPermissions() {
        // && short-circuits: BLUETOOTH_SCAN is checked only once BLUETOOTH_CONNECT is held, and
        // location only when both return true. So at most one request, dialog or unlock happens
        // per pass.
        if (askForBluetoothPermissions() && askForBluetoothPermissions2()) {
            askForLocationPermissions()
        }
    }

    private fun askForLocationPermissions() {
        // Without an attached context the chain stops quietly. It starts again from onViewCreated,
        // Retry or a Bluetooth broadcast.
        val context = context ?: return

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The platform returns true only after the user has denied once without blocking
            // further prompts. On a first request, and after a permanent denial, it returns false,
            // so both of those cases get the disclosure dialog. Either dialog's OK action requests
            // ACCESS_FINE_LOCATION through resolveDialogResult.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user
                showPermissionInfoDialog(
                    getString(R.string.label_location),
                    getString(CoreR.string.title_need_location_permission),
                    "locationPermission"
                )
            } else {
                // Show the location disclosure before requesting the permission
                showPermissionInfoDialog(
                    getString(R.string.background_location_disclosure_title),
                    getString(R.string.background_location_disclosure_subtitle),
                    "backgroundLocationPermissionDisclosure"
                )
            }
        } else {
            // Permission has already been granted
            viewModel.videoContainerVisibility.value = true
            // End of the chain, reached only with every permission held. Each later restart of the
            // chain, from Retry, Bluetooth turning on or view recreation, calls unlock again.
            viewModel.unlock()
        }
    }

    private fun askForBluetoothPermissions(): Boolean {
        val context =context ?: return false
        // Below Android 12 (S), BLUETOOTH_CONNECT is not a runtime permission, so this step passes
        // straight through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }

            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                // Show an explanation to the user
               showPermissionInfoDialog(
                    getString(R.string.title_bluetooth),
                    getString(R.string.title_need_bluetooth_permissions),
                    "bluetoothConnectPermission"
                )
            } else {
                // No explanation needed; request the permission
                requestBluetoothPermissionLauncher.launch(
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            }
            // False means a request or dialog is now pending, and the chain resumes from its
            // result.
            return false
        } else {
            return true
        }
    }

    /**
     * Same gate for BLUETOOTH_SCAN but with no rationale dialog: a missing permission is always
     * requested directly.
     */
    private fun askForBluetoothPermissions2(): Boolean {
        val context = context ?:return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }

            // No explanation needed; request the permission
            requestBluetoothPermissionLauncher.launch(
                Manifest.permission.BLUETOOTH_SCAN,
            )
            return false
        } else {
            return true
        }
    }

    /**
     * Opens the shared dialog screen through the host activity's Navigable. type becomes the main
     * action string and "dismiss" the secondary one. requireActivity and the cast throw if the
     * host is missing or does not implement Navigable.
     */
    private fun showPermissionInfoDialog(title: String, subtitle: String, type: String) {
        NavigationFlow.DialogFlow(
            bundleOf(
                "dialogItem" to DialogViewItem(
                    title = title,
                    subTitle = subtitle,
                    mainActionText = getString(CoreR.string.button_ok),
                    secondaryActionText = getString(CoreR.string.button_cancel),
                    mainAction = type,
                    secondaryAction = "dismiss"
                )
            )
        ).let {
            (requireActivity() as Navigable).navigate(it)
        }
    }

    private fun resolveDialogResult(dialogAction: String) {
        // Strings not listed here have no effect. Both location actions make the same request;
        // only the dialog text shown before it differs.
        when (dialogAction) {
            "backgroundLocationPermissionDisclosure" -> {
                requestLocationPermissionLauncher.launch(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }

            "locationPermission" -> {
                requestLocationPermissionLauncher.launch(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }

            "bluetoothConnectPermission" -> {
                requestBluetoothPermissionLauncher.launch(
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
            }

            "dismiss" -> {
                closeThisScreen(200)
            }
        }
    }

    /**
     * Created as a property initializer so the launcher is registered before the fragment is
     * created, as registerForActivityResult requires. On a grant the whole chain runs again rather
     * than calling unlock directly, so every permission is checked again.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted. Continue the action or workflow in your app.
                checkPermissions()
            } else {
                viewModel.showSnackBarMessage(getString(CoreR.string.title_need_location_permission))
                viewModel.videoContainerVisibility.value = false
                closeThisScreen(200)
            }
        }

    /**
     * Shared by the BLUETOOTH_CONNECT and BLUETOOTH_SCAN requests. Because a grant runs the chain
     * again, granting CONNECT leads straight to the SCAN check on the next pass.
     */
    private val requestBluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted. Continue the action or workflow in your app.
                checkPermissions()
            } else {
                viewModel.showSnackBarMessage(getString(R.string.title_need_bluetooth_permissions))
                viewModel.videoContainerVisibility.value = false
                closeThisScreen(200)
            }
        }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Collection pauses below STARTED and is tied to the view's lifecycle. Events are handled
        // only while the view is started, and the collector ends with the view.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is SaltoFragmentViewModel.AcsListEvent.OnCloseScreen -> {
                        // The event's delay is in milliseconds, as passed on to the coroutine
                        // delay.
                        closeThisScreen(it.delay)
                    }

                    is SaltoFragmentViewModel.AcsListEvent.OnRetryClick -> {
                        checkPermissions()
                    }

                    is SaltoFragmentViewModel.AcsListEvent.OnSettingsClick -> {
                    }

                    is SaltoFragmentViewModel.AcsListEvent.OnConfirmDialog -> {
                        showConfirmDialog()
                    }

                    is SaltoFragmentViewModel.AcsListEvent.OnSetVideo -> {
                        setVideo(it.video, it.duration)
                    }

                    is SaltoFragmentViewModel.AcsListEvent.OnAnalyticsEvent -> {
                        (activity as MainActivity).sendEventAnalytics(it.event)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setVideo(video: Int, duration: Long? = null) {
        val uri = "android.resource://${context?.packageName}/${video}".toUri()
        // Stops any clip already playing before the new URI is set, so each OnSetVideo event
        // replaces the current video.
        binding.videoView.stopPlayback()
        binding.videoView.setVideoURI(uri)

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. Playback is suspended and the placeholder keeps its current visibility.
        binding.videoView.setOnErrorListener { _, _, _ ->
            Logger.e { "Error playing animation: $video" }
            binding.videoView.suspend()
            true
        }

        // Runs once the clip is prepared: playback starts and loops. With a duration, the
        // placeholder hides that many milliseconds later; 500 hides it half a second after start.
        // With null it stays visible.
        binding.videoView.setOnPreparedListener { mp ->
            binding.videoView.start()
            mp.isLooping = true
            if (duration != null) {
                binding.videoPlaceholder.postDelayed(
                    { binding.videoPlaceholder.setVisible(false) },
                    duration
                )
            }
        }
    }

    private fun closeThisScreen(delay: Long) {
        // The delay runs in the view's lifecycle scope. If the view is destroyed first, the
        // coroutine is cancelled and popBackStack is not called.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)
            findNavController().popBackStack()
        }
    }

    private fun showConfirmDialog() {
        val builder = AlertDialog.Builder(requireActivity(), CoreR.style.AlertDialogListStyle)
        builder.setTitle(getString(R.string.title_delete_virtual_card))
        val options = arrayOf(
            getString(CoreR.string.button_yes),
            getString(CoreR.string.button_cancel)
        )
        // Item indexes follow the options array: 0 is Yes, 1 is Cancel.
        builder.setItems(options) { _, which ->
            when (which) {
                // Only Yes acts. Cancel just closes the dialog, as a list item click does.
                0 -> {
                    viewModel.deleteCard()
                }
            }
        }
        val dialog = builder.create()
        // The window background is set to the theme's colorSurface, resolved from the dialog's
        // list view so that the dialog's themed context is used.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                MaterialColors.getColor(
                    dialog.listView,
                    com.google.android.material.R.attr.colorSurface
                )
            )
        )
        dialog.show()
    }

}
