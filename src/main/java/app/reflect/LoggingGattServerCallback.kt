/*
 * Gives a GATT server callback that subclasses can extend: each handler either has an empty body
 * or passes some of its arguments to HexUtils or GattErrors, and no handler keeps or returns
 * anything.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService

import com.assaabloy.mobilekeys.api.ble.util.GattErrors
import com.assaabloy.mobilekeys.common.tools.HexUtils

import org.slf4j.Logger

// Only evaluates the event details; it neither logs them nor answers any request.
open class LoggingGattServerCallback : BluetoothGattServerCallback() {
    private val logger: Logger = LoggerRegistry.getLogger(LoggingGattServerCallback::class.java)
    /**
     * No reply is sent for this read, so requestId and offset are left for an overriding subclass
     * to use.
     */
    override fun onCharacteristicReadRequest(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        characteristic: BluetoothGattCharacteristic,
    ) {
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
        // Only the written bytes are converted to hex; offset, preparedWrite and responseNeeded
        // play no part.
        HexUtils.toHex(value)
    }

    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        device.address
        // State and status use separate mappers: connectionStateToString for newState,
        // gattConnectionStatusToMessage for the connection status code.
        GattErrors.connectionStateToString(newState)
        GattErrors.gattConnectionStatusToMessage(status)
    }

    override fun onDescriptorReadRequest(
        device: BluetoothDevice,
        requestId: Int,
        offset: Int,
        descriptor: BluetoothGattDescriptor,
    ) {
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
    }

    override fun onExecuteWrite(device: BluetoothDevice, requestId: Int, execute: Boolean) {
    }

    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        // Plain GATT status codes here go through gattStatusToMessage, not the connection-status
        // mapper.
        GattErrors.gattStatusToMessage(status)
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        GattErrors.gattStatusToMessage(status)
    }
}
