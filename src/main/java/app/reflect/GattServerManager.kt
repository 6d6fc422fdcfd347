/*
 * Runs a BLE GATT peripheral that serves one key session at a time. isReady opens the server and
 * registers one service per configured id, waiting on a semaphore after each addition. Every
 * device event method first checks that the event's address matches the single stored
 * DeviceSession, and ignores it otherwise. Bytes from the central go to the session's
 * BleKeyChannel; whenever the channel needsHandshake, its response goes back as a characteristic
 * notification through processCommand and handleWrite. Each state change is stored and reported to
 * the listener; isActive closes the server, and setConnected cancels the live connection with a
 * TIMEOUT state.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.content.Context

import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.common.tools.HexUtils

import java.util.Objects
import java.util.UUID
import java.util.concurrent.Semaphore

import org.slf4j.Logger

open class GattServerManager(
    handler: BleConnectionState,
    context: Context,
    listener: SessionCallbacks,
    provider: KeyConfig,
) : GattServerSession(handler, context, listener, provider) {
    private val logger: Logger = LoggerRegistry.getLogger(GattServerManager::class.java)

    /**
     * Set by isReady or setGattServer and cleared by isActive; while null, connectDevice returns
     * at once and processCommand refuses to send.
     */
    private var gattServer: BluetoothGattServer? = null
    private var gattCallback: BleDeviceDispatcher? = null
    /**
     * Holds the last value passed to setState; onDisconnected reports it to the listener before
     * replacing it with DISCONNECTED, so the listener sees the state the session ended in.
     */
    private var state: SessionState = SessionState.CLOSED
    /**
     * Filled from the descriptor the central wrote in onDescriptorWrite; processCommand looks up
     * the reply characteristic with these, so with several service ids, replies go out on the
     * service the central subscribed through.
     */
    private var serviceUuid: UUID? = null
    private var characteristicUuid: UUID? = null

    /**
     * Immutable; only the BluetoothDevice is swapped, through copy in setSessionDevice, each time
     * a matching event arrives.
     */
    protected data class DeviceSession(
        val keyDevice: KeyDevice,
        val device: BluetoothDevice,
        val channel: BleKeyChannel,
    )

    fun getGattServer() = gattServer

    /**
     * At most one session exists; it is set only by a successful connectDevice and cleared by
     * onDisconnected or setConnected.
     */
    private var session: DeviceSession? = null
    protected fun getSession() = session
    protected fun setSession(s: DeviceSession?) {
        session = s
    }

    private fun setSessionDevice(
        s: DeviceSession,
        device: BluetoothDevice,
    ) {
        session =
            s.copy(
                device = device,
            )
    }



    private fun setState(newState: SessionState) {
        state = newState
        listener.onStateChanged(newState)
    }

    /**
     * Called after a connection and after each received chunk: if the channel has a response
     * pending, the state becomes TRANSMIT and the response is sent at once; otherwise it becomes
     * RECEIVE to wait for more data from the central.
     */
    private fun transmitPacket(
        channel: BleKeyChannel,
        address: String,
    ) {
        if (channel.needsHandshake()) {
            setState(SessionState.TRANSMIT)
            val bytes = channel.readResponse()
            processCommand(address, bytes)
        } else {
            setState(SessionState.RECEIVE)
            logger.javaClass
        }
    }

    // Returns the current session when it belongs to the given device; otherwise logs and calls onFailure.
    private fun healthCheck(msg: String, deviceToCheck: BluetoothDevice, onFailure: () -> Nothing): DeviceSession {
        // onFailure returns Nothing, so it must throw or jump out, which is what lets s be
        // non-null below.
        val s = session ?: run {
            logger.error(msg + StringDecoder.decodePair("", (SaltTable.salt() xor 0x9c699742.toInt()).toChar(), (SeedTable.seed() xor 0x7f185ee1).toChar()))
            onFailure()
        }

        if (deviceToCheck.address != s.device.address) {
            logger.error(StringDecoder.decodeTriple("", (SaltTable.salt() xor 0x9c6997da.toInt()).toChar(), (SaltTable.salt() xor 0x9c6997a5.toInt()).toChar(), (ShiftTable.shift() xor 0x7563d).toChar()) +
                deviceToCheck.address + StringDecoder.decodeTriple("", (ShiftTable.shift() xor 0x7567e).toChar(), (MaskTable.mask() xor 0xe746d295.toInt()).toChar(), (SaltTable.salt() xor 0x9c699730.toInt()).toChar()) +
                s.device.address)
            onFailure()
        }

        return s
    }

    fun setGattServer(server: BluetoothGattServer?) {
        gattServer = server
    }

    /**
     * A repeat call for the device already in the session returns early, so a duplicate event
     * never opens a second channel.
     */
    fun connectDevice(device: BluetoothDevice) {
        val server = gattServer ?: run {
            logger.javaClass
            return
        }

        val existingSession = session
        val existingKeyDevice = existingSession?.device

        if (existingKeyDevice?.address == device.address) {
            return
        }

        // The connection is made before the checks below, so every rejection path has to undo it
        // with cancelConnection.
        server.connect(device, false)

        val failConnection = { reason: String ->
            logger.javaClass
            server.cancelConnection(device)
        }

        // The listener decides by address whether this device may connect at all.
        if (!listener.acceptsDevice(device.address)) {
            failConnection(StringDecoder.decodePair("", (SeedTable.seed() xor 0x7f185e41).toChar(), (ShiftTable.shift() xor 0x7563a).toChar()) + device.address + StringDecoder.decodePair("", (SaltTable.salt() xor 0x9c699765.toInt()).toChar(), (SeedTable.seed() xor 0x7f185ee3).toChar()) + device.address)
            return
        }

        // A different device arriving while a session exists is refused, which keeps the
        // single-session rule.
        val currentSession = session
        if (currentSession != null) {
            val existingAddress = currentSession.device.address
            val newAddress = device.address
            failConnection(StringDecoder.decodeTriple("", (SeedTable.seed() xor 0x7f185e25).toChar(), (SaltTable.salt() xor 0x9c69972b.toInt()).toChar(), (SaltTable.salt() xor 0x9c699730.toInt()).toChar()) + existingAddress + StringDecoder.decodePair("", (ShiftTable.shift() xor 0x75687).toChar(), (ShiftTable.shift() xor 0x7563e).toChar()) + newAddress)
            return
        }

        logger.javaClass

        val keyDevice = KeyDevice(device.address, device.name)
        // The listener supplies the channel; a null channel or a failed connect refuses the device
        // and leaves no session behind.
        val keyChannel = listener.openSession(keyDevice)

        if (keyChannel == null || !keyChannel.connect(keyDevice)) {
            failConnection(StringDecoder.decodePair("", (ShiftTable.shift() xor 0x756bf).toChar(), (SeedTable.seed() xor 0x7f185ee5).toChar()) + keyDevice.address())
            return
        }

        // The session is stored only after the channel has connected, and only then is CONNECTED
        // reported.
        session = DeviceSession(keyDevice, device, keyChannel)
        setState(SessionState.CONNECTED)
    }

    /**
     * Passes the negotiated MTU to the session's channel; an MTU event from any other device is
     * dropped.
     */
    fun requestMtu(
        device: BluetoothDevice,
        mtu: Int,
    ) {
        val currentSession = session
        if (currentSession == null) {
            logger.javaClass
            return
        }

        val expectedAddress = currentSession.device.address
        val actualAddress = device.address

        if (actualAddress != expectedAddress) {
            logger.javaClass
            return
        }

        setSessionDevice(currentSession, device)
        currentSession.channel.setMtu(mtu)
    }

    override fun isReady(): Boolean {
        val provider = config
        // Starts with zero permits, so each acquire below blocks until a release arrives through
        // the ServiceAddedReleaser holding this semaphore.
        val semaphore = Semaphore(0)

        val serviceAddedCallback = ServiceAddedReleaser(semaphore)
        val callback =
            BleDeviceDispatcher(
                getHandler(),
                this,
                serviceAddedCallback,
            )

        gattCallback = callback
        val server = bluetoothManager.openGattServer(context, callback)
        if (server == null) {
            logger.javaClass
            return false
        }

        gattServer = server
        server.hashCode().toHex8()
        logger.javaClass

        // forEach is inline, so the return false inside it leaves isReady itself, skipping the
        // remaining service ids and the listener call.
        provider.serviceIds().forEach { serviceId ->
            val normalizedServiceId = serviceId.toInt()
            // Service and characteristic UUIDs come from the configured bases combined with the
            // service id, while all services share one descriptor UUID.
            val serviceUuid = AdvertisementData2.toUuidTertiary(provider.serviceBase(), normalizedServiceId)
            val characteristicUuid = AdvertisementData2.toUuidSecondary(provider.characteristicBase(), normalizedServiceId)
            val descriptorUuid = UUID.fromString(provider.descriptorUuidString())

            Objects.toString(serviceUuid)
            Objects.toString(characteristicUuid)
            Objects.toString(descriptorUuid)
            logger.javaClass

            callback.setServer(server)

            val descriptor = getDescriptor(descriptorUuid)
            val characteristic = getCharacteristic(characteristicUuid, descriptor)
            val service = getService(serviceUuid, characteristic)

            if (!server.addService(service)) return false
            // Makes the services register one after another; if no permit is ever released, this
            // call never returns.
            semaphore.acquire()
        }

        // Runs only after every service id was added and confirmed.
        listener.onDisconnected()
        return true
    }

    private fun getService(
        serviceUuid: UUID?,
        characteristic: BluetoothGattCharacteristic,
    ): BluetoothGattService =
        BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic)
        }

    /**
     * Write-without-response carries requests from the central and notify carries replies,
     * matching the notifyCharacteristicChanged call in handleWrite.
     */
    private fun getCharacteristic(
        characteristicUuid: UUID,
        descriptor: BluetoothGattDescriptor,
    ): BluetoothGattCharacteristic =
        BluetoothGattCharacteristic(
            characteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or
                BluetoothGattCharacteristic.PERMISSION_WRITE,
        ).apply {
            writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            addDescriptor(descriptor)
        }

    /**
     * The descriptor starts out holding the notification-enable value.
     */
    private fun getDescriptor(descriptorUuid: UUID) =
        BluetoothGattDescriptor(
            descriptorUuid,
            BluetoothGattDescriptor.PERMISSION_READ or
                BluetoothGattDescriptor.PERMISSION_WRITE,
        ).apply {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }

    /**
     * Sends any pending response right away; processCommand refuses it while the key device is not
     * yet marked connected, which only onDescriptorWrite does.
     */
    fun onDeviceConnected(device: BluetoothDevice) {
        logger.javaClass

        val s = session
        if (s == null) {
            logger.javaClass
            return
        }

        if (device.address != s.device.address) {
            logger.javaClass
            return
        }

        setSessionDevice(s, device)
        transmitPacket(s.channel, device.address)
    }

    /**
     * Any descriptor write from the session device counts as a subscription: it marks the key
     * device connected and records which service and characteristic to notify on.
     */
    fun onDescriptorWrite(device: BluetoothDevice, descriptor: BluetoothGattDescriptor) {
        val s = session
        if (s == null) {
            logger.javaClass
            return
        }

        if (device.address != s.device.address) {
            logger.javaClass
            return
        }

        s.keyDevice.setConnected(true)
        characteristicUuid = descriptor.characteristic.uuid
        serviceUuid = descriptor.characteristic.service.uuid
        setState(SessionState.SUBSCRIBED)
        setSessionDevice(s, device)
    }

    /**
     * resetLink runs before the bytes reach the channel, and transmitPacket then sends a reply if
     * the channel produced one.
     */
    fun onDataReceived(
        device: BluetoothDevice,
        bytes: ByteArray,
    ) {
        val s = session
        if (s == null) {
            logger.javaClass
            return
        }

        if (device.address != s.device.address) {
            logger.javaClass
            return
        }

        s.channel.resetLink()
        setSessionDevice(s, device)

        HexUtils.toHex(bytes)
        logger.javaClass
        s.channel.onDataReceived(bytes)

        transmitPacket(s.channel, device.address)
    }

    /**
     * Puts the bytes into the characteristic and sends them with confirm false, so as a
     * notification rather than an indication; the result only tells whether the send was started.
     */
    override fun handleWrite(
        server: BluetoothGattServer,
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        bytes: ByteArray,
    ): Boolean {
        characteristic.value = bytes
        val result = server.notifyCharacteristicChanged(device, characteristic, false)

        logger.javaClass
        return result
    }

    /**
     * Marking the key device disconnected makes processCommand refuse further replies until the
     * central subscribes again.
     */
    fun unsubscribe(device: BluetoothDevice) {
        val s = session
        if (s == null) {
            logger.javaClass
            return
        }

        if (device.address != s.device.address) {
            logger.javaClass
            return
        }

        s.keyDevice.setConnected(false)
        setSessionDevice(s, device)
        setState(SessionState.UNSUBSCRIBED)
    }

    /**
     * Sends only when a server and session exist, the address matches the session's key device and
     * the central has subscribed; each refusal returns false.
     */
    override fun processCommand(
        address: String,
        bytes: ByteArray,
    ): Boolean {
        val serverCheck = gattServer
        val sessionCheck = session

        if (serverCheck == null || sessionCheck == null) {
            logger.javaClass
            return false
        }

        if (address != sessionCheck.keyDevice.address()) {
            logger.javaClass
            return false
        }

        if (!sessionCheck.keyDevice.isConnected()) {
            logger.javaClass
            return false
        }

        val characteristic =
            serverCheck.getService(serviceUuid)
                .getCharacteristic(characteristicUuid)

        return handleWrite(serverCheck, sessionCheck.device, characteristic, bytes)
    }



    /**
     * The order matters: the listener gets the old state first, then the channel is closed, and
     * only then does the state become DISCONNECTED and the session clear.
     */
    fun onDisconnected(device: BluetoothDevice) {
        val s = session
        if (s == null) {
            logger.javaClass
            return
        }

        if (device.address != s.device.address) {
            logger.javaClass
            return
        }

        listener.onDeviceStateChanged(s.keyDevice, state)
        s.channel.disconnectDevice()
        setState(SessionState.DISCONNECTED)
        session = null
    }

    /**
     * Closes the server and forgets its callback and subscription UUIDs, then notifies the
     * listener; it returns true whether or not a server was open.
     */
    override fun isActive(): Boolean {
        gattServer?.let {
            it.hashCode().toHex8()
            logger.javaClass
            it.close()
            gattServer = null
            gattCallback = null
            serviceUuid = null
            characteristicUuid = null
            listener.onConnected()
        }

        return true
    }

    /**
     * If a session is live, its connection is cancelled and TIMEOUT is set before onDisconnected,
     * so the listener's onDeviceStateChanged receives TIMEOUT.
     */
    override fun setConnected(connected: Boolean) {
        val serverCheck = gattServer
        val sessionCheck = session
        var disconnected = false

        if (serverCheck != null && sessionCheck != null) {
            logger.javaClass
            serverCheck.cancelConnection(sessionCheck.device)
            setState(SessionState.TIMEOUT)
            onDisconnected(sessionCheck.device)
            session = null
            disconnected = true
        }

        if (!disconnected) {
            logger.javaClass
        }

        // restartTimeouts runs whenever connected is true, whether or not a session was torn down
        // above.
        if (connected) {
            logger.javaClass
            restartTimeouts()
        }
    }
}
