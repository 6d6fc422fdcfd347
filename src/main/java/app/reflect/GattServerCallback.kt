package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile

/**
 * Written from its caller (GattServerManager.isReady): the GATT server's callback. It answers the requests that
 * need a response and hands each event to the server manager on the BLE handler queue.
 */
class GattServerCallback(
    private val handler: BleConnectionState,
    private val manager: GattServerManager,
    private val serviceAdded: (Int, BluetoothGattService) -> Unit,
) : LoggingGattServerCallback() {
    private var server: BluetoothGattServer? = null

    fun setServer(server: BluetoothGattServer) {
        this.server = server
    }

    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        super.onConnectionStateChange(device, status, newState)
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> handler.post { manager.connectDevice(device) }
            BluetoothProfile.STATE_DISCONNECTED -> handler.post { manager.onDisconnected(device) }
        }
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        super.onServiceAdded(status, service)
        serviceAdded(status, service)
    }

    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        handler.post { manager.requestMtu(device, mtu) }
    }

    override fun onDescriptorWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value)
        if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
        if (value.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
            handler.post { manager.unsubscribe(device) }
        } else {
            handler.post { manager.onDescriptorWrite(device, descriptor) }
        }
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray,
    ) {
        super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value)
        if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, null)
        handler.post { manager.onDataReceived(device, value) }
    }

    /** A notification went out: the next packet of the session can follow. */
    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        super.onNotificationSent(device, status)
        handler.post { manager.onDeviceConnected(device) }
    }
}
