/*
 * Runs a Bluetooth reader-opening flow: it builds a scan session, a connection and two broadcast
 * receivers, then turns their callbacks into opened, failed and closed events on the EventBus. The
 * public entry points startScan, scheduleStart and queueRestart post companion functions onto
 * taskQueue instead of doing the work inline. startScan must run first, because it sets the
 * lateinit scanSession, readerBatch and sessionHandler that openSession, onComplete and restartNow
 * read. One OpeningSession is tracked at a time: openSession creates it, the fragment and frame
 * callbacks report into it, and restartNow clears it. A stop requested while a device still holds
 * the NFC lock is deferred through stopPending until onDeviceStateChanged sees that device change
 * state.
 */
package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ble.BleSessionReport
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver
import com.assaabloy.mobilekeys.api.ble.Device
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import org.slf4j.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

/**
 * The one instance serves as the listener for the scan session, the connection, the state
 * receivers and the channel factory, so every callback lands in this class.
 */
class BleOpeningController(
    private val taskQueue: BleSession,
    private val scanner: GattSessionFactory,
    private val callbackFactory: CallbackFactory,
    private val readerLookup: ProtocolProvider,
    private val readerRepository: ReaderModeController.ValueHolder,
) : BluetoothStateChangeReceiver.BluetoothStateChangedListener,
    ReaderConnectionListener,
    ScanCallbacks,
    StateReceiver.StateListener,
    SessionCallbacks,
    ConnectionPolicy {

    private var appContext: Context? = null
    private var scanConfiguration: ScanConfiguration? = null
    /**
     * Built in startScanning from the lock service code UUIDs; openSession also uses its
     * lockServiceCode when an address is not in the repository.
     */
    private lateinit var readerBatch: KeyConfig
    private lateinit var scanSession: BleScanScheduler
    private var connection: GattServerSession? = null
    private var connectionMonitor: StateReceiver? = null
    private var stateReceiver: BluetoothStateChangeReceiver? = null
    private var openingSession: OpeningSession? = null
    private lateinit var sessionHandler: BleKeyChannelHolder
    /**
     * Stays 0 until restartNow stores the reflected timestamp; onComplete passes it to
     * sessionHandler.onFrameHandled.
     */
    private var timeoutMillis: Long = 0L

    /**
     * startPending and rescanPending are set only while taskQueue is not running, so callers can
     * see that a request is queued; startScanNow clears all three flags once a stop completes.
     */
    private var startPending = false
    private var rescanPending = false
    private var stopPending = false
    /**
     * Holds the callback of a deferred stop; when the stop finally runs it is used instead of the
     * callback passed on that later call.
     */
    private var pendingCallback: (() -> Unit)? = null

    private val logger: Logger = LoggerRegistry.getLogger(BleOpeningController::class.java)

    override fun onStartScan() {
        logger
    }

    override fun onStopScanner() {}

    override fun onPauseScan() {}

    private fun canAttemptNfc(): Boolean =
        nfcParameters().attemptNfcPredicate().attemptNfc()

    private fun getExtendedKeys(): ExtendedKeys? {
        val keys = getMobileKeys()
        return if (keys is ExtendedKeys) keys else null
    }

    /**
     * Casts the MobileKeys instance to HceLockProvider, so this throws ClassCastException when the
     * instance is not one.
     */
    private fun getNfcSession(): TimedSlot {
        val keys = getMobileKeys() as HceLockProvider
        return keys.nfcLock
    }

    override fun onBluetoothDisabled() {}

    /**
     * DUAL mode tears everything down through scheduleStart with no callback; PERIPHERAL only
     * cancels timeouts and stops scanning and keeps the objects for onBluetoothEnabled; any other
     * mode, or no configuration yet, does nothing.
     */
    override fun onBluetoothDisabling() {
        val mode = scanConfiguration?.bluetoothMode()
        if (mode == BluetoothMode.DUAL) {
            scheduleStart()
            return
        }
        if (mode == BluetoothMode.PERIPHERAL) {
            connection?.cancelTimeouts()
            if (::scanSession.isInitialized) {
                scanSession.stopScanAndCancel()
            }
        }
    }

    /**
     * Undoes the PERIPHERAL branch of onBluetoothDisabling by restarting the connection and the
     * deferred scan; other modes are left alone.
     */
    override fun onBluetoothEnabled() {
        if (scanConfiguration?.bluetoothMode() == BluetoothMode.PERIPHERAL) {
            connection?.start()
            if (::scanSession.isInitialized) {
                scanSession.startScanDeferred()
            }
        }
    }

    override fun onReaderConnectionClosed(reader: Reader?, result: OpeningResult) {
        EventBus.getInstance(appContext).post(ConnectionEvents.closedEvent(reader, result))
    }

    override fun onReaderConnectionFailed(
        reader: Reader?,
        type: OpeningType?,
        status: OpeningStatus,
    ) {
        EventBus.getInstance(appContext)
            .post(ConnectionEvents.failedEvent(reader, type, status))
    }

    override fun onReaderConnectionOpened(reader: Reader, type: OpeningType) {
        EventBus.getInstance(appContext).post(ConnectionEvents.openedEvent(reader, type)
        )
    }

    override fun publishResponse(fragment: ByteArray) {
        openingSession?.report?.sendingFragment(fragment)
    }

    override fun setMtu(status: Int) {}

    override fun publishReceived(fragment: ByteArray) {
        openingSession?.report?.fragmentReceived(fragment)
    }

    override fun disconnect() {}

    /**
     * Wraps the final frame, records it as end of transmission, and routes SUCCESS to a closed
     * event and any other status to a failed event. It then hands the report and timeoutMillis to
     * sessionHandler, which must already be initialised by startScanning. Frames that arrive with
     * no session are only logged.
     */
    override fun onComplete(frame: ByteArray) {
        val session = openingSession
        if (session != null) {
            val rawFrame = RawFrame(frame)
            session.report.onEotReceived(rawFrame)

            if (rawFrame.status() == OpeningStatus.SUCCESS) {
                onReaderConnectionClosed(
                    session.action.reader(),
                    OpeningResult(
                        session.action.openingType(),
                        rawFrame.status()
                    )
                )
            } else {
                onReaderConnectionFailed(
                    session.action.reader(),
                    session.action.openingType(),
                    rawFrame.status()
                )
            }

            sessionHandler.onFrameHandled(session.report, timeoutMillis)
        } else {
            logger
        }
    }

    override fun onStopScan() {
        logger
    }

    /**
     * The restart always goes through the queue; rescanPending only records that the queue was not
     * yet running when the restart was asked for.
     */
    fun queueRestart() {
        if (!taskQueue.isRunning) {
            rescanPending = true
        }
        taskQueue.post { restartNow(this) }

    }

    /**
     * Restarts the connection timeouts and resets the scan without rebuilding the scan session; it
     * is a no-op on the scan before startScanning has run.
     */
    fun stopScanning() {
        connection?.restartTimeouts()
        if (::scanSession.isInitialized) {
            scanSession.resetScan()
        }
    }

    override fun onResumeScan() {
        logger
    }

    fun scheduleStart(callback: (() -> Unit)? = null) {
        taskQueue.post { startScanNow(this, callback) }
    }

    /**
     * The context and configuration are captured in the posted block, so the lateinit fields are
     * only set once the queue runs it.
     */
    fun startScan(context: Context, configuration: ScanConfiguration) {
        if (!taskQueue.isRunning) {
            startPending = true
        }
        taskQueue.post { startScanning(this, context, configuration) }
    }

    val isStartPending get() = startPending

    val isRescanPending get() = rescanPending

    /**
     * Restarts only in DUAL mode with HCE enabled and the NFC attempt predicate true, and only
     * when hasEnhancedTapReaders agrees.
     */
    override fun onEnabled() {
        val enhanced = scanConfiguration?.bluetoothMode() == BluetoothMode.DUAL &&
                NfcSupportHelper.isNfcHceEnabled(appContext) &&
                canAttemptNfc()
        if (enhanced && hasEnhancedTapReaders()) scheduleStart()
    }

    override fun onConnected() {}

    override fun onIdleScan() {
        logger
    }

    override fun onDisconnected() {}

    /*
    * This function handles state-changes in the established sessions
     */
    override fun onStateChanged(state: SessionState) {
        val session = openingSession
        if (session != null) {
            if (state == SessionState.CLOSED) {
                session.report.onClose()
            } else {
                // Turns an enum name such as ABC_DEF into "Abc def" after the decoded prefix;
                // name[0] assumes a non-empty name, which enum constants always have.
                val name = state.name
                session.report.logEvent(
                    StringDecoder.decodeText(
                        "",
                        (TertiaryCharSeed.value() xor 0x75666).toChar(),
                        (QuaternaryCharSeed.value() xor 0x7f185ee1).toChar()
                    ) +
                            name[0].toString().uppercase(Locale.ROOT) +
                            name.drop(1).lowercase(Locale.ROOT).replace('_', ' ')
                )
            }
        } else {
            logger
        }
    }

    /**
     * Reports false before startScanning has created the scan session, rather than touching the
     * uninitialised lateinit.
     */
    fun hasActiveSession(): Boolean {
        if (::scanSession.isInitialized) {
            return scanSession.isScanInProgress()
        }
        return false
    }

    /**
     * A state change with no open session is ignored. Otherwise the disconnect is reported, and
     * the NFC lock is released only when the device is the one that opened the session. A stop
     * that was deferred in startScanNow is resumed at that point.
     */
    override fun onDeviceStateChanged(device: KeyDevice?, state: SessionState) {
        device?.address()
        logger
        val session = openingSession
        if (session != null) {
            session.report.onDisconnect(state)
        } else {
            return
        }
        if (device === session.device) {
            getNfcSession().release(device)
            if (stopPending) {
                scheduleStart()
            }
        }
    }

    override fun onDisabled() {}

    /**
     * In DUAL mode an address is accepted only if the repository knows it and marks it
     * enhanced-tap capable, so an unknown address gives false. Other modes accept every address.
     */
    override fun acceptsDevice(address: String): Boolean {
        if (scanConfiguration?.bluetoothMode() == BluetoothMode.DUAL) {
            return readerRepository.value?.findByAddress(address)
                ?.isEnhancedTapSupported == true
        }
        return true
    }

    /**
     * Marks the connection as not connected, records the timeout in the report and posts a
     * TIMED_OUT failure. The null-safe reads let this run with no open session, which then posts a
     * failure with a null reader and type.
     */
    override fun scheduleDisconnect(
        session: ConnectionCallback,
        duration: Long,
    ) {
        connection?.setConnected(false)
        openingSession?.report?.onTimeout(session)
        onReaderConnectionFailed(
            openingSession?.action?.reader(),
            openingSession?.action?.openingType(),
            OpeningStatus.TIMED_OUT
        )
    }

    /**
     * Returns null when the NFC lock cannot be taken for this device, so no channel opens while
     * another device holds it. A reader missing from the repository is synthesised from the
     * scanned address, name and lock service code. The session and its timeout start before the
     * opened event is posted and the channel is returned.
     */
    override fun openSession(scanned: KeyDevice): BleKeyChannel? {
        if (!getNfcSession().tryAcquire(scanned)) return null

        val reader: Reader = readerRepository.value
            ?.findByAddress(scanned.address())
            ?: ScannedReader(scanned.address(), scanned.name(), readerBatch.lockServiceCode())

        val action = OpeningTriggerAction.openReader(reader, OpeningType.PROXIMITY_ENHANCED)
        openingSession = OpeningSession(scanned, action, BleSessionReport(action))
        sessionHandler.startTimeout()

        logger
        onReaderConnectionOpened(action.reader(), action.openingType())

        return callbackFactory.create(readerBatch, this, taskQueue, readerLookup)
    }

    private data class OpeningSession(
        val device: Device,
        val action: OpeningTriggerAction,
        val report: BleSessionReport,
    )

    companion object {
    /**
     * Clears the session first so later fragments and frames are dropped, stores a fresh timestamp
     * in timeoutMillis, then schedules a deferred scan on the existing scan session.
     */
    private fun restartNow(controller: BleOpeningController) {
        controller.logger
        val scanSession = controller.scanSession
        controller.openingSession = null
        // The timestamp source is resolved by name at runtime
        val method: Method = Class.forName(
            StringDecoder.decodeText(
                "",
                (SecondaryCharSeed.value() xor 0x9c699736.toInt()).toChar(),
                (TertiaryCharSeed.value() xor 0x7560f).toChar(),
                (SecondaryCharSeed.value() xor 0x9c699733.toInt()).toChar()
            )
        ).getMethod(
            StringDecoder.decodeText(
                "",
                (PrimaryCharSeed.value() xor 0xe746d278.toInt()).toChar(),
                (QuaternaryCharSeed.value() xor 0x7f185ee3).toChar()
            )
        )
        // InvocationTargetException is unwrapped so the caller sees the exception thrown by the
        // invoked method itself; the cast throws if the result is not a Long.
        controller.timeoutMillis = try {
            method.invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        } as Long
        scanSession.startScanDeferred()
    }

    /**
     * Unregisters both receivers before anything else, so no state callbacks arrive during
     * teardown.
     */
    private fun startScanNow(
        controller: BleOpeningController,
        callback: (() -> Unit)?,
    ) {
        controller.connectionMonitor?.unregister()
        controller.stateReceiver?.unRegister()
        val session = controller.openingSession
        // A reader session still holds the guard: defer until it disconnects
        if (session != null && controller.getNfcSession().isHeldBy(session.device)) {
            // A second request while a stop is already deferred is dropped, and the callback of
            // the first request is kept.
            if (controller.stopPending) {
                controller.logger
                return
            }
            controller.logger
            controller.stopPending = true
            controller.pendingCallback = callback
            return
        }
        if (controller::scanSession.isInitialized) {
            controller.scanSession.stopScanAndCancel()
        }
        controller.logger
        controller.connection?.let {
            it.cancelTimeouts()
            controller.connection = null
        }
        // The stored callback is cleared before it is invoked, so it fires at most once even if it
        // posts another start.
        val pending = controller.pendingCallback
        controller.pendingCallback = null
        if (pending != null) {
            pending.invoke()
        } else {
            callback?.invoke()
        }
        controller.startPending = false
        controller.rescanPending = false
        controller.stopPending = false
    }

    /**
     * Sets up the configuration, scan session, channel holder and connection, then registers the
     * two receivers last, after the objects their callbacks use exist.
     */
    private fun startScanning(
        controller: BleOpeningController,
        context: Context,
        configuration: ScanConfiguration,
    ) {
        controller.logger
        controller.appContext = context
        controller.stopPending = false
        controller.scanConfiguration = configuration

        // The scan filters are the keys of the lock service code UUID map from the controller's
        // own scan configuration, not from the configuration argument.
        val filters = MobileKeysApi.getInstance().readerConnectionController
            .scanConfiguration
            .lockServiceCodeUuids()
            .keys
            .toList()
        controller.readerBatch = KeyConfig(filters)
        controller.scanSession = SessionFactory.create(
            context,
            controller.taskQueue,
            controller.readerBatch,
            configuration,
            controller
        )

        // Throws NullPointerException when the MobileKeys instance is not ExtendedKeys, leaving
        // the connection and receivers unset.
        val extendedKeys = controller.getExtendedKeys()!!
        controller.sessionHandler = BleKeyChannelHolder(extendedKeys.channelStore)

        val connection = controller.scanner.create(
            controller.taskQueue,
            context,
            controller,
            controller.readerBatch
        )
        connection.start()
        controller.connection = connection

        val monitor = StateReceiver(context, controller)
        monitor.register()
        controller.connectionMonitor = monitor

        val receiver = BluetoothStateChangeReceiver(controller, context)
        receiver.register()
        controller.stateReceiver = receiver

        }

    }

    private fun getMobileKeys(): MobileKeys =
        MobileKeysApi.getInstance().mobileKeys

    private fun nfcParameters(): NfcParameters =
        MobileKeysApi.getInstance().readerConnectionController.nfcParameters

    /**
     * Gives false when the repository holds nothing. Otherwise it gives true only if every
     * enhanced-tap reader prefers NFC tap: with readers A (enhanced, prefers tap) and B (enhanced,
     * does not) the result is false, and with no enhanced readers at all it is true, since all on
     * an empty list is true.
     */
    private fun hasEnhancedTapReaders(): Boolean {
        val entries = readerRepository.value?.getSortedEntries() ?: return false
        return entries
            .filter { it.isEnhancedTapSupported }
            .all { it.isNfcTapPreferred }
    }

}
