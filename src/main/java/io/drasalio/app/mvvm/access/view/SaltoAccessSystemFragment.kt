/*
 * Runs a Salto door unlock from a fragment. On Android 12 and later it first checks the Bluetooth
 * connect permission, then creates a LiveData channel that the view model fills with access
 * states, and maps each state onto the screen. onActivityCreated must run before unlock, because
 * unlock uses the lateinit view model and touching it earlier throws. If the user has already
 * refused Bluetooth, a dialog offers a way into the app settings instead.
 */
package io.drasalio.app.mvvm.access.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import io.drasalio.app.controller.building.PictureDialogFragment
import io.drasalio.app.mvvm.access.model.AccessModel.AccessStates
import io.drasalio.app.mvvm.access.model.RC_BLUETOOTH
import io.drasalio.app.mvvm.access.viewmodel.SaltoAccessViewModel
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.drasalio2.R

import pub.devrel.easypermissions.AfterPermissionGranted

const val RC_STORAGE_AND_LOCATION = 1

class SaltoAccessSystemFragment : AccessSystemFragment() {

    private lateinit var viewModel: SaltoAccessViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> getViewModel(): T {
        // Unchecked cast: a caller that asks for any type other than SaltoAccessViewModel or one
        // of its supertypes fails with ClassCastException where the value is used.
        return viewModel as T
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Replaces the inherited permission list with fine location alone.
        perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)


        // The factory comes from AppComponent, and ViewModelProviders scopes the view model to
        // this fragment.
        val factory: ViewModelProvider.Factory = AppComponent.getInstance().getViewModelFactory(this)
        viewModel = ViewModelProviders.of(this@SaltoAccessSystemFragment, factory)
            .get(SaltoAccessViewModel::class.java)
    }

    @AfterPermissionGranted(RC_STORAGE_AND_LOCATION)
    override fun unlock() {
        // Stops here only when the rationale dialog was shown. After a fresh request the result is
        // true, so the unlock goes ahead while the request is still pending.
        if (!askForBluetoothPermissions()) return

        // Each unlock call makes a new LiveData and observer. Binding them to viewLifecycleOwner
        // means updates stop once the fragment's view is destroyed.
        val statusLiveData = MutableLiveData<Pair<AccessStates, String?>>()
        statusLiveData.observe(viewLifecycleOwner, Observer { statusDataObject: Pair<AccessStates, String?> ->
            when (statusDataObject.first) {
                AccessStates.DEFAULT -> setDefaultUIState()
                AccessStates.ERROR -> setErrorUIState(statusDataObject.second)
                AccessStates.TIMEOUT -> setTimeoutUiState()
                // KEY_PROCESSED and ACCESS_GRANTED both show the opened state, but with different
                // arguments.
                AccessStates.KEY_PROCESSED -> setOpenedUIState(30)
                AccessStates.ACCESS_GRANTED -> setOpenedUIState(2)
                AccessStates.LOCK_FOUND -> {
                    // The null-safe calls skip the title update when the view is already gone.
                    view?.findViewById<TextView>(R.id.access_title)?.text = requireContext().getString(R.string.label_access_open_found)
                }
                AccessStates.CLOSE_SCREEN -> closeThisScreen()
                AccessStates.SHOW_TOAST -> Toast.makeText(
                    context,
                    statusDataObject.second,
                    Toast.LENGTH_LONG
                ).show()
                // Setup is not a state of the Salto door screen.
                AccessStates.SETUP -> {}
            }

        })


        viewModel.unlockDoor(statusLiveData)
    }

    @AfterPermissionGranted(RC_BLUETOOTH)
    private fun askForBluetoothPermissions(): Boolean {

        // Below API 31 there is no runtime Bluetooth check, so the method falls through and
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                return true
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                // A false result makes unlock abort until the user acts on the dialog.
                showBluetoothRationaleDialog()
                return false
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_DENIED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    RC_BLUETOOTH
                )
                return true
            }

            requestPermissions(
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                RC_BLUETOOTH
            )
        }

        return true
    }

    private fun showBluetoothRationaleDialog() {
        val title =
            getString(R.string.title_need_bluetooth_permissions)
        val textForOkButton = getString(R.string.button_ok)
        val textForCancelButton = getString(R.string.button_cancel)
        // The OK button's callback opens the system settings page, because the permission can no
        // longer be asked for directly.
        val fragment = PictureDialogFragment.newInstance(
            "",
            title,
            R.drawable.ic_bluetooth,
            textForCancelButton,
            textForOkButton
        ) { openAppSettings() }

        // Cancelling just dismisses the dialog, and the unlock has already been stopped.
        fragment.isCancelable = true
        val fm = requireFragmentManager()
        fragment.show(fm, PictureDialogFragment::class.java.simpleName)
    }

    /**
     * Only the rationale dialog calls this, to open this package's details page so Bluetooth can
     * be granted by hand.
     */
    private fun openAppSettings() {
        // Create a new intent to open the application settings
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

        // Start the settings screen in a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Create the Uri from android package name
        val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)

        // Set the data of the intent as Uri (which was created above)
        intent.data = uri

        // Start activity
        startActivity(intent)
    }
}
