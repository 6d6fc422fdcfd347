package app.reflect

import com.assaabloy.mobilekeys.api.ble.Device

/**
 * The secure channel to one reader over a BLE connection, as [BaseGattSession] and
 * [GattServerManager] drive it; [BleSecureSession] implements it.
 */
interface BleKeyChannel {
    /** Opens the channel to [device]; false when a channel to another reader is open. */
    fun connect(device: Device): Boolean

    fun isChannelOpen(): Boolean

    /** Whether a frame waits to be sent to the reader. */
    fun needsHandshake(): Boolean

    /** The next frame for the reader. */
    fun readResponse(): ByteArray

    /** A frame that the reader sent. */
    fun onDataReceived(value: ByteArray)

    fun resetLink()

    fun isSessionActive(): Boolean

    fun setMtu(mtu: Int)

    fun disconnectDevice()
}
