/*
 * Coordinates the BLE central scanner, the BLE peripheral controller and NFC HCE for one reader
 * session, following the Bluetooth mode that the scan configuration reports. applyMode builds
 * controllers for the roles in a mode, and applyPeripheralMode then starts them. Screen on/off
 * events, central-start events, NFC attempts and session ends decide whether the peripheral
 * starts, reschedules or stops. In DUAL mode this depends on whether NFC HCE is enabled and will
 * be attempted. Mode changes rebuild or restart controllers depending on the pair of old and new
 * modes.
 */
package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.util.ScreenOnOffReceiver
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import java.util.concurrent.Semaphore

class ReaderModeController(
    private val context: Context,
    private val scanConfiguration: ScanConfiguration,
    private val settings: BleSession,
    keys: MobileKeys
) : ScreenOnOffReceiver.ScreenOnOffListener, ModeCallback, ModeChangeNotifier.ModeListener {

    /**
     * Mutable box for a ScanState; one instance is passed to every controller this class creates,
     * so all of them see the same value.
     */
    data class ValueHolder(
        var value: ScanState? = null
    )


    companion object {

        // Switches to peripheral mode when NFC HCE is off but BLE is on.
        internal fun activatePeripheralIfNfcUnavailable(controller: ReaderModeController)
        {
            if (!NfcSupportHelper.isNfcHceEnabled(controller.context)
                && BleSupportHelper.isBleEnabled(controller.context)
            ) {
                // The check is needed because a lateinit property throws if it is read before
                // applyMode has created a central controller.
                if (controller::centralController.isInitialized) controller.centralController.let {
                    if (it.hasEnhancedTapReader()) {
                        val mode = BluetoothMode.PERIPHERAL
                        controller.applyPeripheralMode(mode)
                        // With PERIPHERAL, central is false, so resetMode only queues a restart on
                        // the peripheral controller and skips the configuration call.
                        controller.resetMode(mode, false)
                    }
                }
            }
        }
    }

    private var screenReceiver: ScreenOnOffReceiver? = null
    private var holder: ValueHolder = ValueHolder()
    private val mobileKeys = keys

    private lateinit var centralController: BleScanController
    private lateinit var peripheralController: BleOpeningController
    /**
     * Reread from the scan configuration on every access, so a mode change there is seen at once
     * without any cached copy.
     */
    private val bluetoothMode: BluetoothMode
        get() = this.scanConfiguration.bluetoothMode()
    /**
     * Each read fetches fresh NFC parameters through nfcParameters rather than keeping a stored
     * value.
     */
    private val attemptNfc: Boolean
        get() = (this.nfcParameters).attemptNfcPredicate().attemptNfc()
    private val attemptNfcWithScreenOff: Boolean
        get() = (this.nfcParameters).attemptNfcWithScreenOff()

    override fun onScreenOff() {
        if (bluetoothMode == BluetoothMode.DUAL)
        {
            // Both lateinit controllers must exist before either one is touched below.
            if (!::peripheralController.isInitialized) return
            if (!::centralController.isInitialized) return

            // Applies only when NFC would otherwise handle the tap but will not be attempted with
            // the screen off, so BLE peripheral takes over while the screen is dark.
            if (!peripheralController.hasActiveSession()
                && NfcSupportHelper.isNfcHceEnabled(context)
                && attemptNfc
                && !attemptNfcWithScreenOff
            ) { centralController.let {
                    if (it.hasEnhancedTapReader()) {
                        // The pending flags keep repeated screen-off events from stacking
                        // duplicate starts or restarts.
                        if (!peripheralController.isStartPending) {
                            peripheralController.startScan(context, scanConfiguration)
                        }
                        if (!peripheralController.isRescanPending) {
                            peripheralController.queueRestart()
                        }
                    }
                }
            }

        }
    }

    override fun onScreenOn() {
        if (bluetoothMode == BluetoothMode.DUAL && ::peripheralController.isInitialized)
        { peripheralController.let { peripherals ->
            if (NfcSupportHelper.isNfcHceEnabled(context) && attemptNfc)
            { peripherals.scheduleStart() }
        } }

    }

    override fun onCentralStopped() {}

    override fun onPeripheralStopped() {}

    override fun onCentralStarted() {
        if (bluetoothMode == BluetoothMode.DUAL && ::peripheralController.isInitialized)
        { peripheralController.let { peripherals ->

            if (!peripherals.hasActiveSession() &&
                (!NfcSupportHelper.isNfcHceEnabled(context) ||
                 !attemptNfc ||
                 (!attemptNfcWithScreenOff &&
                 !DeviceUtils2.isScreenInteractive(context))))
            {
                if (!peripherals.isStartPending) {
                    peripherals.startScan(context, scanConfiguration);
                }
                if (!peripherals.isRescanPending) {
                    peripherals.queueRestart();
                }
            }

        } }
    }

    override fun onNfcAttempt() {
        if (bluetoothMode == BluetoothMode.DUAL && ::peripheralController.isInitialized)
        { peripheralController.let {
            // A peripheral start is rescheduled only while a session is active; otherwise an NFC
            // attempt leaves the peripheral alone.
            if (it.hasActiveSession()) {
                it.scheduleStart()
            }
        } }
    }

    fun applyModeAsync(
        mode: BluetoothMode = bluetoothMode,
        setConfiguration: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        // Unregisters the receiver but keeps the reference, so a later unregister call goes to the
        // same receiver.
        screenReceiver?.let {
            it.unRegister()
        }

        if (setConfiguration) {
            scanConfiguration.ЪЪЪ042AЪ042A042A()
        }

        // One permit for each enabled role (peripheral, central)
        val releaseCount = listOf(mode.peripheral, mode.central).count { it }
        val semaphore = Semaphore(releaseCount)

        // A permit is taken only if the controller exists. For example, in DUAL mode with only the
        // central built, one of the two permits stays free.
        mode.central.let {
            if (it && ::centralController.isInitialized) {
                semaphore.acquire()
                centralController.stopScanning(
                    SemaphoreRelease(semaphore)
                )
            }
        }

        mode.peripheral.let {
            if (it && ::peripheralController.isInitialized) {
                semaphore.acquire()
                peripheralController.scheduleStart(SemaphoreRelease(semaphore))
            }
        }

        // With no callback the semaphore is never waited on, and the release objects only return
        // permits.
        callback?.let {
            TaskExecutor.execute(AcquireThenRun(semaphore, releaseCount, this, callback))
        }
    }

    fun refreshMode() {
        // Builds the controllers for the current mode first, since applyPeripheralMode skips any
        // controller that is not yet initialized.
        applyMode(bluetoothMode)
        applyPeripheralMode(bluetoothMode)
    }

    val nfcParameters: NfcParameters
        get() {
            // Looked up through the MobileKeysApi singleton on every access.
            val controller =
                MobileKeysApi.getInstance().getReaderConnectionController()
            return controller.getNfcParameters()
        }

    fun applyMode(mode: BluetoothMode) {
        if (mode.central) {
            centralController = createCentralController(settings, mobileKeys)
        }

        if (mode.peripheral) {
            peripheralController = createPeripheralController(settings, mobileKeys)
            // The screen receiver is registered only when the configured mode is DUAL, even if the
            // mode argument is PERIPHERAL.
            if (bluetoothMode == BluetoothMode.DUAL) {
                with(ScreenOnOffReceiver(this, context)) {
                    register()
                    screenReceiver = this
                }
            }
        }
    }

    fun applyPeripheralMode(mode: BluetoothMode) {
        if (mode.central && ::centralController.isInitialized) {
            centralController.startScanning(context, scanConfiguration)
        }

        // In DUAL mode the peripheral is not started here; onCentralStarted and the screen
        // callbacks start it instead.
        if (mode.peripheral && mode == BluetoothMode.PERIPHERAL && ::peripheralController.isInitialized) {
            peripheralController.startScan(context, scanConfiguration)
        }
    }

    fun createPeripheralController(
        settings: BleSession,
        sdk: MobileKeys
    ): BleOpeningController {
        // Each call builds a new controller with its own SeosCardReader, replacing any earlier
        // instance held in the lateinit property.
        return BleOpeningController(
            settings,
            GattSessionFactory(),
            CallbackFactory(false),
            SeosCardReader(sdk, KeyMaterial4.DEFAULT),
            holder
        )
    }

    fun createCentralController(
        settings: BleSession,
        sdk: MobileKeys
    ): BleScanController {
        // Passes this controller in, unlike the peripheral factory, so the scanner can report back
        // through the ModeCallback methods.
        return BleScanController(
            settings,
            this,
            BleScannerFactory(),
            SessionFactoryHolder(),
            CallbackFactory(false),
            SeosCardReader(sdk, KeyMaterial4.DEFAULT),
            holder
        )
    }

    fun resetMode(mode: BluetoothMode = bluetoothMode, setConfiguration: Boolean = true) {
        if (setConfiguration) {
            scanConfiguration.Ъ042A042AЪЪ042A042A(this)
        }

        // Only one role restarts. DUAL has central set, so it restarts the central scan and leaves
        // the peripheral alone.
        mode.central.let {
            if (it) {
                if (::centralController.isInitialized) {
                    centralController.restartScan()
                }
            } else {
                if (::peripheralController.isInitialized) {
                    peripheralController.queueRestart()
                }
            }
        }
    }

    override fun onSessionEnded() {
        if (bluetoothMode.central && ::centralController.isInitialized) {
            centralController.stopReader()
        }

        if (bluetoothMode.peripheral && ::peripheralController.isInitialized) {
            peripheralController.let {
                // In DUAL mode the peripheral is rescheduled after a session rather than stopped,
                // so it stays available alongside the central.
                if (bluetoothMode == BluetoothMode.DUAL) {
                    it.scheduleStart()
                } else {
                    it.stopScanning()
                }
            }
        }
    }

    fun refreshModeFromDevice() {
        resetMode(bluetoothMode, true);
    }

    override fun onModeChanged(oldMode: BluetoothMode, newMode: BluetoothMode) {
        // Returning early on an unchanged mode avoids tearing down and rebuilding controllers for
        // nothing.
        if (oldMode == newMode) return

        if (oldMode == BluetoothMode.CENTRAL && newMode == BluetoothMode.DUAL) {
            // Only the peripheral is added. Because the configured mode is DUAL by now, applyMode
            // also registers the screen receiver, and ModeRefreshTask is posted to settings to
            // finish the switch.
            applyMode(BluetoothMode.PERIPHERAL)
            settings.post(ModeRefreshTask(this))
        } else if (oldMode == BluetoothMode.DUAL && newMode == BluetoothMode.CENTRAL) {
            // Passes false, so the configuration call is skipped, and the screen receiver is
            // unregistered before the peripheral is rescheduled.
            applyModeAsync(BluetoothMode.PERIPHERAL, false)
        } else {
            // Any other change applies the old mode with a configuration call, rebuilds and starts
            // controllers for the current mode, then resets through resetMode with another
            // configuration call.
            applyModeAsync(
                oldMode
            )
            refreshMode()
            refreshModeFromDevice()
        }
    }
}
