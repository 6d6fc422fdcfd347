/*
 * Runs one Bluetooth LE GATT session over a BleKeyChannel. connect opens the channel, resolves the
 * remote device and starts a GATT connection through the subclass's connectGatt. The GATT
 * callbacks then move a SessionState through CONNECTED, DISCOVERING, DISCOVERED, SUBSCRIBING or
 * MTU_UPDATED, and TRANSMIT or RECEIVE, and setState reports each change to the SessionListener.
 * Data given to send is passed into the channel, and whatever the channel must answer is written
 * on the characteristic that subscribeNotifications stored; each completed write repeats that
 * step. A disconnect either retries connect up to MAX_RETRIES attempts or ends in close, which
 * resets the session fields.
 */
package app.reflect

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.app.usage.NetworkStatsManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.Vibrator
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.util.GattErrors
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.common.tools.HexUtils
import org.slf4j.Logger
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The lint check for Bluetooth permissions is suppressed for the whole class, so callers must
 * already hold the runtime Bluetooth permissions before any connect, write or discover call
 * reaches the platform.
 */
@SuppressLint("MissingPermission")
abstract class BaseGattSession internal constructor(
    private val context: Context,
    private val eventBus: BleConnectionState,
    private val serviceUuids: Map<Int, UuidPair>,
    private val listener: SessionListener,
    private val connectionSettings: ConfigProvider,
    private val connectionPriority: ConfigProvider.Priority
) :
    GattErrorListener {
    private val log: Logger = LoggerRegistry.getLogger(BaseGattSession::class.java)
    /**
     * Counts the connect attempts still allowed. connect decrements it and close or giving up
     * resets it. With MAX_RETRIES 3 the first connect leaves 2, a retry leaves 1, and the last
     * retry leaves 0, after which handleDisconnect gives up: three attempts in all.
     */
    private var retriesLeft: Int = MAX_RETRIES
    /**
     * Key into serviceUuids for the service that findService picked. It starts at -1, so the
     * current UUID helpers throw through their !! until discovery has run, unless the map has a -1
     * key.
     */
    private var serviceIndex: Int? = -1
    /**
     * device and gatt are set only after connectGatt returns a GATT object, and close clears them.
     */
    private var device: BleDevice? = null
    private var gattCallback: GattEventDispatcher? = null
    private var connection: BleKeyChannel? = null
    private var gatt: BluetoothGatt? = null
    /**
     * Set by subscribeNotifications and read by writeData. close does not clear it.
     */
    private var characteristic: BluetoothGattCharacteristic? = null
    /**
     * Starts CLOSED. Every change goes through setState, and isActive is derived from it.
     */
    private var state: SessionState = SessionState.CLOSED

    /**
     * Returns true only when both the channel link and the GATT connection could be started. On
     * false the state may already be CONNECTING, and the channel is still kept in the field.
     */
    fun connect(device: BleDevice, connection: BleKeyChannel): Boolean {


        log.info("Open session with {}", device.address())

        // Stored before the channel connects, so handleDisconnect and close can reach the channel
        // even when the GATT step fails later.
        this.connection = connection

        if (connection.connect(device)) {
            setState(SessionState.CONNECTING)
            val address = device.address()
            // Resolves the BluetoothDevice for the BleDevice's address through the system
            // BluetoothManager.
            val remoteDevice = getRemoteDevice2(context, address)
            // A new dispatcher is created on every attempt, so each GATT object gets its own
            // callback.
            val callback = createGattCallback()
            gattCallback = callback

            // The attempt is counted before connectGatt runs, so an attempt where connectGatt
            // returns null still uses up a retry.
            retriesLeft--

            val gatt = connectGatt(remoteDevice, callback)
            if (gatt != null) {
                this.gatt = gatt
                this.device = device

                // With HIGH priority the setting is applied as soon as the GATT object exists.
                // With ON_CONNECTED, processIncoming applies it once the link reports connected.
                if (connectionPriority == ConfigProvider.Priority.HIGH) {

                    onConnectionPriority(gatt, connectionSettings.connectionPriority)
                }

                return true
            }
        }

        log.debug("Could not open session")

        return false
    }

    /**
     * Implemented by subclasses to open the GATT client with the given callback. A null result
     * makes connect return false without storing device or gatt.
     */
    abstract fun connectGatt(
        device: BluetoothDevice,
        callback: GattEventDispatcher
    ): BluetoothGatt?

    private fun getRemoteDevice2(
        context: Context,
        address: String
    ): BluetoothDevice {
        // The lookup is built on the application context, so the service it returns is not tied to
        // a shorter-lived context.
        val applicationContext = context.applicationContext
        val lookup = SystemServiceLookup(applicationContext)
        // Resolve the system service name for the requested manager class
        val serviceClass: KClass<*> = BluetoothManager::class
        // Picks the system service name for serviceClass. Here that class is
        // BluetoothManager::class, so its branch supplies the name; a class with no branch throws
        // UnknownSystemServiceException.
        val serviceName = when (serviceClass) {
            PowerManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d279.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699732.toInt()).toChar()
            )
            WindowManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d2d3.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699733.toInt()).toChar()
            )
            LayoutInflater::class -> StringCodec.decodeExtended(
                "",
                (CharKeyQuaternary.value() xor 0xe746d28f.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699743.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x7563b).toChar()
            )
            ActivityManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeyQuaternary.value() xor 0xe746d2f8.toInt()).toChar(),
                (CharKeyQuaternary.value() xor 0xe746d233.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699737.toInt()).toChar()
            )
            AlarmManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeyPrimary.value() xor 0x9c6997aa.toInt()).toChar(),
                (CharKeyQuaternary.value() xor 0xe746d270.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185ee0).toChar()
            )
            NotificationManager::class -> StringCodec.decode(
                "",
                (CharKeyTertiary.value() xor 0x7f185ef6).toChar(),
                (CharKeyPrimary.value() xor 0x9c699734.toInt()).toChar()
            )
            KeyguardManager::class -> StringCodec.decode(
                "",
                (CharKeyTertiary.value() xor 0x7f185e89).toChar(),
                (CharKeyTertiary.value() xor 0x7f185ee7).toChar()
            )
            LocationManager::class -> StringCodec.decode(
                "",
                (CharKeySecondary.value() xor 0x75608).toChar(),
                (CharKeySecondary.value() xor 0x7563f).toChar()
            )
            SearchManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d29a.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x7563c).toChar()
            )
            Vibrator::class -> StringCodec.decode(
                "",
                (CharKeyTertiary.value() xor 0x7f185e6c).toChar(),
                (CharKeySecondary.value() xor 0x7563f).toChar()
            )
            ConnectivityManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeyPrimary.value() xor 0x9c699777.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x756fd).toChar(),
                (0x9c699733.toInt() xor CharKeyPrimary.value()).toChar()
            )
            WifiManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeyQuaternary.value() xor 0xe746d245.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x75695).toChar(),
                (CharKeyPrimary.value() xor 0x9c699735.toInt()).toChar()
            )
            AudioManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d263.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185ee5).toChar()
            )
            MediaRouter::class -> StringCodec.decode(
                "",
                (CharKeyPrimary.value() xor 0x9c69971f.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185eec).toChar()
            )
            TelephonyManager::class -> StringCodec.decode(
                "",
                (CharKeyPrimary.value() xor 0x9c6997bb.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x7563a).toChar()
            )
            InputMethodManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d20a.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185ee6).toChar()
            )
            UiModeManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeyQuaternary.value() xor 0xe746d20b.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185e6f).toChar(),
                (CharKeyQuaternary.value() xor 0xe746d24b.toInt()).toChar()
            )
            DownloadManager::class -> StringCodec.decode(
                "",
                (CharKeyPrimary.value() xor 0x9c69979e.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x7563a).toChar()
            )
            BluetoothManager::class -> StringCodec.decodeExtended(
                "",
                (CharKeySecondary.value() xor 0x756f5).toChar(),
                (CharKeyPrimary.value() xor 0x9c69976c.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699734.toInt()).toChar()
            )
            BatteryManager::class -> StringCodec.decode(
                "",
                (CharKeyTertiary.value() xor 0x7f185e4d).toChar(),
                (CharKeyPrimary.value() xor 0x9c699737.toInt()).toChar()
            )
            JobScheduler::class -> StringCodec.decodeExtended(
                "",
                (CharKeyPrimary.value() xor 0x9c699714.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185e03).toChar(),
                (0x9c699733.toInt() xor CharKeyPrimary.value()).toChar()
            )
            SubscriptionManager::class -> StringCodec.decode(
                "",
                (CharKeyQuaternary.value() xor 0xe746d2b4.toInt()).toChar(),
                (CharKeyPrimary.value() xor 0x9c699736.toInt()).toChar()
            )
            NetworkStatsManager::class -> StringCodec.decode(
                "",
                (CharKeyPrimary.value() xor 0x9c699780.toInt()).toChar(),
                (CharKeyTertiary.value() xor 0x7f185ee1).toChar()
            )
            else -> throw UnknownSystemServiceException(BluetoothManager::class.simpleName!!)
        }
        // The looked-up service is cast to BluetoothManager. getRemoteDevice throws
        // IllegalArgumentException if the address is not a valid Bluetooth address.
        val device =
            (lookup(serviceName) as BluetoothManager).getAdapter()
                .getRemoteDevice(address)
        return device
    }

    /**
     * Called from the callback when MTU changes.
     *
     * @param gatt   BluetoothGatt
     * @param mtu    the negotiated MTU value
     * @param status the status of the operation
     */
    fun onMtuChanged(
        gatt: BluetoothGatt, mtu: Int, status: Int
    ) {
        // Runs whatever the status is. The subclass sees the MTU first, then the state becomes
        // MTU_UPDATED, and the notification subscription is set up.
        onConnectionChanged(mtu)

        setState(SessionState.MTU_UPDATED)
        subscribeNotifications(gatt)
    }

    /**
     * Called only for a successful STATE_CONNECTED. Discovery is the last step, so the listener
     * has already seen CONNECTED and the retry count before DISCOVERING.
     */
    private fun processIncoming(gatt: BluetoothGatt) {
        // Link is up: apply the connection priority if configured, notify and discover services.
        setState(SessionState.CONNECTED)

        if (connectionPriority == ConfigProvider.Priority.ON_CONNECTED) {
            onConnectionPriority(gatt, connectionSettings.connectionPriority)
        }

        // Gives the listener the device and the attempts left; for example 2 after a first
        // successful connect.
        listener.shouldRetry(device, retriesLeft)

        // Throws GattException if the platform refuses to start discovery, and the exception
        // propagates out of onConnectionStateChange.
        discoverServices(gatt)
    }

    /**
     * Subclass hook for the connection priority. close calls it with 0 before closing the GATT.
     */
    abstract fun onConnectionPriority(gatt: BluetoothGatt, connectionPriority: Int)

    fun onConnectionStateChange(
        gatt: BluetoothGatt,
        status: Int,
        newState: Int
    ) {
        // Drops callbacks once the state is final, or when the callback's device address differs
        // from the session's device. A stale GATT for the same address still passes this check.
        if (!isCurrentGatt(gatt) || !this.isActive) {
            log.debug("Ignore ble action as not active or not current gatt")
            return
        }

        log.debug(
            "connection state changed, state {}, new state {} ",
            state.toString(),
            GattErrors.connectionStateToString(newState)
        )

        // Only a connected state with GATT_SUCCESS proceeds. Connected with any other status falls
        // through to the last branch and is only logged.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {

            processIncoming(gatt)

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && state.canReconnect()) {

            // A disconnect while the state allows reconnecting goes to the retry path. Every other
            // disconnect ends the session.
            handleDisconnect(status)

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

            onDisconnected(status)

        } else {

            log.debug(
                "New connection state {} with status: {}. Don't know how to handle this...",
                newState, status
            )
        }
    }

    /**
     * The listener gets the state from before the disconnect: onSessionStateChanged for a clean
     * status, onSessionError otherwise. It then sees DISCONNECTED and, through close, CLOSED.
     */
    private fun onDisconnected(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {

            listener.onSessionStateChanged(device, state)
        } else {
            listener.onSessionError(device, state)
        }
        setState(SessionState.DISCONNECTED)

        close()
    }

    /**
     * Moves the exchange forward one step. While the channel needs a handshake, its next response
     * is written, and that write's completion calls back here. Once no handshake is needed, the
     * state settles at RECEIVE.
     */
    private fun onConnected(gatt: BluetoothGatt) {
        val connection: BleKeyChannel? = connection

        if (connection != null) {
            if (connection.needsHandshake()) {
                val dataToSend: ByteArray = connection.readResponse()
                writeData(gatt, dataToSend)
            } else {
                setState(SessionState.RECEIVE)
                log.debug("Connected and ready for receive session")
            }
        } else {
            log.debug("Received a connected event without a BleKeyChannel set")
        }
    }

    /**
     * Retry enabling the failed connection if we still have tries left.
     *
     * @param status GATT status code
     */
    private fun handleDisconnect(status: Int) {
        // Copied to locals so the null checks smart-cast and stay fixed while connect below
        // reassigns the fields.
        val gatt = gatt
        val connection = connection
        if (gatt != null && connection != null) {
            val device = device
            if (device != null) {
                if (retriesLeft > 0) {
                    log.debug(
                        "Try to reconnect after error {}",
                        GattErrors.gattConnectionStatusToMessage(status)
                    )
                    // The old channel link and GATT are torn down before connect builds new ones,
                    // and connect overwrites the gatt field.
                    connection.disconnectDevice()
                    gatt.disconnect()
                    gatt.close()
                    // Before the final attempt (retriesLeft 1) the calling thread is blocked for
                    // 200 ms. Earlier retries reconnect at once.
                    if (retriesLeft == 1) {
                        try {
                            log.debug("Last attempt to connect, wait a bit")
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                            log.debug("Failed to sleep thread for {} ms", 200)
                        }
                    }
                    connect(device, connection)
                } else {
                    // Out of attempts: the state becomes DISCONNECTED and retriesLeft is reset, so
                    // a later connect starts with the full count. The GattException carrying the
                    // retry count is then thrown to the caller.
                    val retries = MAX_RETRIES

                    log.info("Give up connecting after {} tries", retries)

                    setState(SessionState.DISCONNECTED)
                    retriesLeft = retries
                    throw GattException(
                        StringCodec.decode(
                            "",
                            (CharKeyQuaternary.value() xor 0xe746d229.toInt()).toChar(),
                            (CharKeyQuaternary.value() xor 0xe746d248.toInt()).toChar()
                        )
                                + retries + StringCodec.decodeExtended(
                            "",
                            (CharKeyQuaternary.value() xor 0xe746d238.toInt()).toChar(),
                            (CharKeySecondary.value() xor 0x75688).toChar(),
                            (CharKeyPrimary.value() xor 0x9c699731.toInt()).toChar()
                        ), true
                    )
                }
                return
            }
        }
        // Reached when gatt, connection or device is missing, so there is nothing to reconnect
        // with.
        log.warn("Cant handle disconnect, invalid data")
    }

    /**
     * True until the state reaches a final value; onConnectionStateChange and onServicesDiscovered
     * ignore events when this is false.
     */
    val isActive: Boolean
        get() = !state.isFinal

    /**
     * Matches by device address, not by object identity. If no device is stored, the address is
     * compared with null and the result is false.
     */
    private fun isCurrentGatt(gatt: BluetoothGatt): Boolean {
        return gatt.getDevice().address == device?.address()
    }

    /**
     * Only asks the GATT to disconnect after a 100 ms pause and does not close it. The resulting
     * disconnect callback still goes through onConnectionStateChange. Exceptions are swallowed.
     */
    fun disconnectQuietly() {
        val gatt = gatt
        if (gatt != null) {
            try {
                Thread.sleep(100)
                log.debug("Disconnect quietly from gatt node")
                setState(SessionState.DISCONNECTING)
                // If the sleep is interrupted, the state is left unchanged and no disconnect is
                // sent.
                gatt.disconnect()
            } catch (e: RuntimeException) {
                // best effort, failures are ignored
            } catch (e: InterruptedException) {
                // best effort, failures are ignored
            }
        } else {
            log.debug("No gatt to disconnect quietly from")
        }
    }

    /**
     * Uses identity (===), which is stricter than the address check elsewhere. The listener
     * normally receives DISCONNECTING, because disconnectQuietly sets it first.
     */
    override fun onGattError(gatt: BluetoothGatt, exception: GattException) {
        if (gatt === this.gatt) {
            val device = device
            disconnectQuietly()
            listener.onSessionError(device, state)
            return
        }
        log.debug("Ignore error from a gatt that is not current")
    }

    /**
     * Resets the channel link, hands it the data, then lets onConnected write whatever response
     * the channel now needs.
     */
    fun send(gatt: BluetoothGatt, data: ByteArray) {
        if (!isCurrentGatt(gatt)) {
            log.debug("Attempt to send with gatt that is not current {}", HexUtils.toHex(data))
        } else if (connection != null) {
            val connectionData: BleKeyChannel = connection!!

            // Queue the data, then continue with pending transfers
            connectionData.resetLink()
            connectionData.onDataReceived(data)
            onConnected(gatt)
        } else {
            log.warn("Send failed: Not connected")
        }
    }

    /**
     * Each completed write triggers the next onConnected step, which chains the writes of a
     * handshake.
     */
    fun onCharacteristicWrite(gatt: BluetoothGatt) {
        onConnected(gatt)
    }

    /**
     * The state becomes TRANSMIT before the write is attempted, so it stays TRANSMIT even when the
     * write throws. It throws GattException if no characteristic has been subscribed yet.
     */
    private fun writeData(gatt: BluetoothGatt, data: ByteArray) {
        setState(SessionState.TRANSMIT)

        val characteristic: BluetoothGattCharacteristic? = characteristic

        if (characteristic == null) {

            throw GattException(
                StringCodec.decode(
                    "",
                    (CharKeyPrimary.value() xor 0x9c69972c.toInt()).toChar(),
                    (CharKeySecondary.value() xor 0x7563e).toChar()
                ), true
            )
        }

        // From API 33 the write takes the value directly and returns a status code; anything other
        // than SUCCESS throws, with the data in hex.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            val output = gatt.writeCharacteristic(
                characteristic,
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            )
            if (output != BluetoothStatusCodes.SUCCESS) {
                throw GattException(
                    StringCodec.decodeExtended(
                        "",
                        (CharKeyQuaternary.value() xor 0xe746d29f.toInt()).toChar(),
                        (CharKeySecondary.value() xor 0x7569b).toChar(),
                        (CharKeySecondary.value() xor 0x7563c).toChar()
                    ) + HexUtils.toHex(data),
                    true
                )
            }
        } else {

            // Before API 33 the value is placed on the characteristic, and the write type set in
            // subscribeNotifications (no response) applies; a false result throws.
            characteristic.setValue(data)

            if (!gatt.writeCharacteristic(characteristic)) {
                throw GattException(
                    StringCodec.decode(
                        "",
                        (CharKeyQuaternary.value() xor 0xe746d2ce.toInt()).toChar(),
                        (CharKeyPrimary.value() xor 0x9c699739.toInt()).toChar()
                    ) + HexUtils.toHex(data),
                    true
                )
            }
        }
        log.debug("Wrote characteristic {}", HexUtils.toHex(data))
    }

    /**
     * The status is only logged. findService throws GattException if none of the configured
     * services is present, and in that case DISCOVERED is never set.
     */
    fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (!isActive) {

            log.debug("Services discovered in a non-active state")
        } else {

            log.debug("Discovered services, status {}", GattErrors.gattStatusToMessage(status))

            findService(gatt)
            setState(SessionState.DISCOVERED)
            // When matchesGatt is false, notifications are subscribed right away. When it is true,
            // nothing more happens here, and onMtuChanged is the other path that subscribes.
            if (!matchesGatt(gatt)) {

                subscribeNotifications(gatt)
            }
        }
    }

    /**
     * Checks the discovered GATT; when false, notifications are subscribed on the current characteristic.
     *
     * @param gatt BluetoothGatt
     * @return true if match, false if not.
     */
    abstract fun matchesGatt(gatt: BluetoothGatt): Boolean

    /**
     * Finds the characteristic of the chosen service, stores it for writeData, and turns on
     * notifications locally and on the peer. SUBSCRIBING is set only after the descriptor write
     * request has been accepted.
     */
    @Throws(GattException::class)
    private fun subscribeNotifications(gatt: BluetoothGatt) {
        val characteristicUuid = currentCharacteristicUuid()

        val characteristic = gatt.getService(currentServiceUuid())
            .getCharacteristic(characteristicUuid)

        // Throws, with the UUID appended, if the chosen service lacks the configured
        // characteristic.
        if (characteristic == null) {
            throw GattException(
                StringCodec.decodeExtended(
                    "",
                    (CharKeyPrimary.value() xor 0x9c6997f8.toInt()).toChar(),
                    (CharKeyTertiary.value() xor 0x7f185ebe).toChar(),
                    (CharKeySecondary.value() xor 0x7563f).toChar()
                ) + characteristicUuid,
                true
            )
        }

        this.characteristic = characteristic
        // Writes use no-response mode. The pre-API-33 path in writeData relies on this setting.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)


        log.debug("Using characteristic $characteristicUuid for transactions")
        // This only enables local delivery of notifications. The peer starts sending them after
        // the descriptor below is written.
        gatt.setCharacteristicNotification(characteristic, true)
        val uuid = NOTIFICATION_DESCRIPTOR_UUID
        val descriptor = characteristic.getDescriptor(uuid)

        log.debug("Got descriptor from characteristic ${descriptor.characteristic.uuid}")

        // API 33 and later take the descriptor value in the call and return a status code. Older
        // versions set the value first and return a boolean. Both throw with the descriptor UUID
        // on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val status = gatt.writeDescriptor(
                descriptor,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            )
            if (status != BluetoothStatusCodes.SUCCESS) {
                throw GattException(
                    StringCodec.decodeExtended(
                        "",
                        (CharKeyPrimary.value() xor 0x9c6997c2.toInt()).toChar(),
                        (CharKeySecondary.value() xor 0x75683).toChar(),
                        (CharKeyTertiary.value() xor 0x7f185ee6).toChar()
                    ) + uuid
                )
            }
        } else {


            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

            val status = gatt.writeDescriptor(descriptor)
            if (!status) {
                throw GattException(
                    StringCodec.decode(
                        "",
                        (CharKeySecondary.value() xor 0x75618).toChar(),
                        (CharKeyPrimary.value() xor 0x9c699730.toInt()).toChar()
                    ) + uuid
                )
            }
        }


        setState(SessionState.SUBSCRIBING)
    }

    /**
     * Throws NullPointerException while serviceIndex has no entry in serviceUuids, for example
     * before findService has run.
     */
    private fun currentCharacteristicUuid() = serviceUuids[serviceIndex]!!.characteristicUuid
    fun getConnectionSettings(): ConfigProvider {
        return connectionSettings
    }

    /**
     * Discovery results arrive later in onServicesDiscovered. DISCOVERING is set only once the
     * request has been accepted, and a refused request throws.
     */
    private fun discoverServices(gatt: BluetoothGatt) {
        log.debug("Discovering services on remote node")
        if (!gatt.discoverServices()) {
            throw GattException(
                StringCodec.decode(
                    "",
                    (CharKeyQuaternary.value() xor 0xe746d22c.toInt()).toChar(),
                    (CharKeyTertiary.value() xor 0x7f185ee3).toChar()
                ), true
            )
        }
        setState(SessionState.DISCOVERING)
    }

    /**
     * Notifies the listener on every call, even when the state does not change.
     */
    fun setState(state: SessionState) {
        this.state = state
        listener.onStateUpdated(state)
    }

    fun getDevice(): BleDevice? {
        return device
    }

    fun getConnection(): BleKeyChannel? {
        return connection
    }

    fun getContext(): Context {
        return context
    }


    /**
     * Returns true only when a GATT was held and closing it did not throw. The finally block
     * resets the session either way: the fields are cleared, the channel is disconnected, retries
     * are restored and the state becomes CLOSED. With no GATT held, nothing is reset.
     */
    fun close(): Boolean {


        val currentGatt = gatt

        if (currentGatt != null) {

            try {
                log.info("Closing activeClient")

                // The connection priority is reset to 0 through the subclass before the GATT is
                // closed.
                onConnectionPriority(currentGatt, 0)

                currentGatt.close()
                return true

            } catch (e: RuntimeException) {
                // state is reset below, report failure to the caller
            } finally {


                gatt = null
                gattCallback = null
                device = null

                connection?.disconnectDevice()
                connection = null
                retriesLeft = MAX_RETRIES

                setState(SessionState.CLOSED)

            }

        } else {
            log.trace("No activeClient to close")
        }

        return false

    }

    /**
     * Receives the negotiated MTU from onMtuChanged, before the state becomes MTU_UPDATED.
     */
    abstract fun onConnectionChanged(mtu: Int)

    /**
     * Pairs the event bus with this session as the target of the GATT callbacks.
     */
    private fun createGattCallback(): GattEventDispatcher = GattEventDispatcher(eventBus, this)

    /**
     * The first entry, in the map's iteration order, whose service the GATT exposes wins. For
     * example, if entries 0 and 1 are both present, key 0 is chosen. No match throws
     * GattException.
     */
    private fun findService(gatt: BluetoothGatt) {
        serviceIndex = serviceUuids.entries.find { gatt.getService(it.value.serviceUuid) != null }?.key
            ?: throw GattException(
                StringCodec.decodeExtended(
                    "",
                    (CharKeyPrimary.value() xor 0x9c699758.toInt()).toChar(),
                    (CharKeyPrimary.value() xor 0x9c699735.toInt()).toChar(),
                    (CharKeyQuaternary.value() xor 0xe746d24a.toInt()).toChar()
                )
            )
    }

    private fun currentServiceUuid() = serviceUuids[serviceIndex]!!.serviceUuid

    companion object {
        /**
         * 517 is the largest ATT MTU that Android accepts in a request.
         */
        const val MAX_MTU = 517
        /**
         * The descriptor that subscribeNotifications writes to enable notifications on the peer.
         */
        private val NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString(
            StringCodec.decode(
                "",
                (CharKeyPrimary.value() xor 0x9c6997a2.toInt()).toChar(),
                (CharKeySecondary.value() xor 0x75636).toChar()
            )
        )

        /**
         * Total connect attempts allowed: one initial attempt plus two retries, as traced at
         * retriesLeft.
         */
        private val MAX_RETRIES = 3
    }


}
