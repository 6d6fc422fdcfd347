/*
 * Shows the HID access settings: when access runs (foreground only, always, or while unlocked),
 * whether NFC is used, and the Bluetooth sensitivity. When the view is created it reads
 * Preferences to tick the matching rows, and it hides the NFC rows if the device is not NFC-ready.
 * Each click writes Preferences and then relaunches LoadingActivity in a new, cleared task. The
 * two background modes first check the background location permissions. If they are missing, a
 * dialog leads to the permission request or to the app's system settings page. The view model is
 * created in onActivityCreated and exposed through getViewModel.
 */
package io.drasalio.app.mvvm.access.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.assaabloy.mobilekeys.api.util.DeviceStatus
import com.selbevia.origo.api.ble.OrigoRssiSensitivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.building.PictureDialogFragment
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.controller.login.fragments.OfflineDialogFragment
import io.drasalio.app.model.App
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.mvvm.access.model.HidInteractor
import io.drasalio.app.mvvm.access.model.RC_LOCATION_BACKGROUND
import io.drasalio.app.mvvm.access.viewmodel.HidAccessViewModel
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentHidSettingsBinding
import pub.devrel.easypermissions.EasyPermissions

class HidSettingsFragment : NoLogoFragment(), ViewModelFragment, View.OnClickListener {
    private lateinit var viewModel: HidAccessViewModel
    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so later calls
     * return the same root view.
     */
    private var binding: FragmentHidSettingsBinding? = null

    /**
     * Unchecked cast to the caller's type; calling before onActivityCreated throws, since
     * viewModel is lateinit.
     */
    override fun <T : ViewModel?> getViewModel(): T {
        return viewModel as T
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With the offline flag set, back press finishes the whole host activity instead of
        // popping this screen; the callback is bound to the view lifecycle, so it is removed with
        // the view.
        if (arguments != null && requireArguments().getBoolean(OfflineDialogFragment.ARG_OFFLINE, false)) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) { requireActivity().finish() }
        }
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, layout, container, false)
            // Bindings observe LiveData against the fragment's lifecycle, not the view's.
            binding?.lifecycleOwner = this
        }
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment and built by the app component's factory, so ViewModelProviders
        // returns the same instance across configuration changes.
        viewModel = ViewModelProviders.of(
            this,
            AppComponent.getInstance().getViewModelFactory(this)
        )
            .get(HidAccessViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostToolbar.configuration = (
            AppBarConfiguration(
                getString(R.string.label_access_system_settings)
            )
        )
        // All seven rows share this fragment's onClick, which dispatches on the row's id.
        requireView().findViewById<View>(R.id.acs_setting_foreground).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_always).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_unlocked).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_nfc).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_bt_low).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_bt_normal).setOnClickListener(this)
        requireView().findViewById<View>(R.id.acs_setting_bt_high).setOnClickListener(this)
        // Maps the two flags onto the three mode rows: background without unlocked ticks "always",
        // neither flag ticks "foreground", and both flags tick "unlocked" below. Each row holds a
        // CheckBox with the shared id access_setting_checkbox, so the lookup is scoped to the row
        // first.
        if (Preferences.allowHidBackground && !Preferences.allowHidUnlocked) {
            requireView().findViewById<View>(R.id.acs_setting_always)
                .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
        } else if (!Preferences.allowHidUnlocked) {
            requireView().findViewById<View>(R.id.acs_setting_foreground)
                .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
        }
        // With unlocked true but background false, none of the three mode rows is ticked.
        if (Preferences.allowHidUnlocked && Preferences.allowHidBackground) {
            requireView().findViewById<View>(R.id.acs_setting_unlocked)
                .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
        }
        if (Preferences.allowHidNfc) {
            requireView().findViewById<View>(R.id.acs_setting_nfc)
                .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
        }
        // Runs after the mode rows, so each group is ticked independently.
        setBtSensitivity()
        handleNfcAvailability()
    }

    private fun setBtSensitivity() {
        // Ticks only the row for the stored value; any other value leaves all three unchecked.
        when (Preferences.btSensitivity) {
            OrigoRssiSensitivity.LOW -> {
                requireView().findViewById<View>(R.id.acs_setting_bt_low)
                    .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
            }
            OrigoRssiSensitivity.NORMAL -> {
                requireView().findViewById<View>(R.id.acs_setting_bt_normal)
                    .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
            }
            OrigoRssiSensitivity.HIGH -> {
                requireView().findViewById<View>(R.id.acs_setting_bt_high)
                    .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = true
            }
            else -> {}
        }
    }

    private fun handleNfcAvailability() {
        val status = DeviceStatus(App.context)
        // When the status reports NFC not ready, both the NFC row and its section title are
        // hidden, so the NFC option cannot be clicked.
        if (!status.nfcReadyToGo(App.context)) {
            requireView().findViewById<View>(R.id.acs_setting_nfc).gone()
            requireView().findViewById<View>(R.id.access_settings_title_2).gone()
        }
    }

    /**
     * Every handled branch saves its preference before restartApp; ids not listed here do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.acs_setting_always -> {
                // Without the permissions nothing is saved and only the dialog appears, so the
                // stored mode stays as it was.
                if (!EasyPermissions.hasPermissions(
                        requireContext(),
                        *HidInteractor.backgroundLocationPermissions
                    )
                ) {
                    showBackgroundLocationDialog()
                } else {
                    Preferences.allowHidBackground = true
                    Preferences.allowHidUnlocked = false
                    restartApp()
                }
            }
            R.id.acs_setting_unlocked -> {
                if (!EasyPermissions.hasPermissions(
                        requireContext(),
                        *HidInteractor.backgroundLocationPermissions
                    )
                ) {
                    showBackgroundLocationDialog()
                } else {
                    // Sets both flags, which is the only combination onViewCreated shows as the
                    // unlocked row.
                    Preferences.allowHidUnlocked = true
                    Preferences.allowHidBackground = true
                    restartApp()
                }
            }
            R.id.acs_setting_foreground -> {
                Preferences.allowHidBackground = false
                Preferences.allowHidUnlocked = false
                restartApp()
            }
            R.id.acs_setting_nfc -> {
                // Flips the stored NFC flag through the checkbox: stored false sets the box to
                // true, and that true is then saved.
                view!!.findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked =
                    !Preferences.allowHidNfc
                Preferences.allowHidNfc =
                    view.findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked
                restartApp()
            }
            R.id.acs_setting_bt_low -> {
                Preferences.btSensitivity = OrigoRssiSensitivity.LOW
                restartApp()
            }
            R.id.acs_setting_bt_normal -> {
                Preferences.btSensitivity = OrigoRssiSensitivity.NORMAL
                restartApp()
            }
            R.id.acs_setting_bt_high -> {
                Preferences.btSensitivity = OrigoRssiSensitivity.HIGH
                restartApp()
            }
        }
    }

    private fun restartApp() {
        val intent = Intent(activity, LoadingActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK clears the current task, so LoadingActivity becomes
        // its root; if the fragment is detached, activity is null and nothing starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity?.startActivity(intent)
    }

    private fun uncheckAllBtSensitivity() {
        requireView().findViewById<View>(R.id.acs_setting_bt_low)
            .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = false
        requireView().findViewById<View>(R.id.acs_setting_bt_normal)
            .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = false
        requireView().findViewById<View>(R.id.acs_setting_bt_high)
            .findViewById<CheckBox>(R.id.access_setting_checkbox).isChecked = false
    }

    private fun showBackgroundLocationDialog() {
        val message = getString(R.string.text_location_permission)
        val pos = getString(R.string.button_ok)
        val neg = getString(R.string.button_cancel)
        // Empty title, the location message and icon, then cancel and OK labels in the order
        // newInstance takes them; the lambda opens the permission flow.
        val dialog = PictureDialogFragment.newInstance(
            "", message,
            R.drawable.ic_location,
            neg,
            pos,
            { openPermissionsScreen() }
        )
        // The user can dismiss the dialog without granting, leaving the preferences unchanged.
        dialog.isCancelable = true
        dialog.show(parentFragmentManager, PictureDialogFragment::class.java.simpleName)
    }

    private fun openPermissionsScreen() {
        // Above Q (API 29) it goes straight to the app's details screen instead of showing a
        // runtime request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            openAppSettings()
        } else {
            // On Q or lower, settings are opened only when the permission is missing and a
            // rationale should be shown; otherwise the system dialog is requested with
            // RC_LOCATION_BACKGROUND. Its result is delivered to the host activity, not to this
            // fragment.
            if (!EasyPermissions.hasPermissions(
                    requireContext(),
                    *HidInteractor.backgroundLocationPermissions
                ) && ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                openAppSettings()
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    HidInteractor.backgroundLocationPermissions,
                    RC_LOCATION_BACKGROUND
                )
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package scheme with this app's own name targets its own details page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Layout that onCreateView inflates through DataBindingUtil.
     */
    private val layout: Int
        get() = R.layout.fragment_hid_settings
}
