/*
 * Receives GATT server callbacks and, for every event except service-added, posts a task through
 * the held BleConnectionState that calls GattServerManager, so manager calls run whenever post
 * runs them rather than inside the callback. Write requests that need a response are answered at
 * once with GATT_SUCCESS, echoing the written bytes through the server given to setServer. The
 * connection state is held weakly: once it is gone, events are silently dropped while responses
 * are still sent.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import java.lang.ref.WeakReference
import org.slf4j.Logger

/**
 * JvmOverloads gives Java callers a two-argument constructor with no service-added callback.
 */
class BleDeviceDispatcher @JvmOverloads constructor(
    connectionState: BleConnectionState,
    private val serverController: GattServerManager,
    private val serviceAddedCallback: ((Int, BluetoothGattService) -> Unit)? = null
) : LoggingGattServerCallback() {

    private val logger: Logger = LoggerRegistry.getLogger(BleDeviceDispatcher::class.java)

    private val dispatcherRef: WeakReference<BleConnectionState> = WeakReference(connectionState)
    /**
     * Null until setServer is called; responses requested before then are skipped.
     */
    private var server: BluetoothGattServer? = null

    fun setServer(server: BluetoothGattServer) {
        this.server = server
    }

    override fun onCharacteristicWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        characteristic: BluetoothGattCharacteristic,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
        super.onCharacteristicWriteRequest(
            device,
            requestId,
            characteristic,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )

        // The manager sees the write only when the posted task runs, which can be after the
        // response below has gone out.
        dispatcherRef.get()?.post(Runnable { serverController.onDataReceived(device, value) })

        if (responseNeeded) {
            sendResponse(device, requestId, value)
        }
    }

    override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
        super.onConnectionStateChange(device, status, newState)

        dispatcherRef.get()?.post(DeviceEventTask(newState, this, device))
    }

    override fun onDescriptorWriteRequest(
        device: BluetoothDevice,
        requestId: Int,
        descriptor: BluetoothGattDescriptor,
        preparedWrite: Boolean,
        responseNeeded: Boolean,
        offset: Int,
        value: ByteArray
    ) {
        super.onDescriptorWriteRequest(
            device,
            requestId,
            descriptor,
            preparedWrite,
            responseNeeded,
            offset,
            value
        )

        // contentEquals compares bytes, not references; any other value, such as the
        // indication-enable bytes, posts nothing but is still answered below.
        if (BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.contentEquals(value)) {
            logger.debug("onDescriptorWriteRequest: Registered device=$device")
            dispatcherRef.get()
                ?.post(Runnable {
                    // Both calls share one task, so the descriptor write is always handled before
                    // the device is reported connected.
                    serverController.onDescriptorWrite(device, descriptor)
                    serverController.onDeviceConnected(device)
                })
        } else if (BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE.contentEquals(value)) {
            logger.debug("onDescriptorWriteRequest: Unregistered device=$device")
            dispatcherRef.get()
                ?.post(Runnable { serverController.unsubscribe(device) })
        }

        if (responseNeeded) {
            // Stores the written bytes on the descriptor before replying, so later reads of this
            // descriptor return them.
            descriptor.value = value
            sendResponse(
                device,
                requestId,
                value
            )
        }
    }

    /**
     * Unlike the other overrides, this does not call super, and even the log line waits for the
     * posted task.
     */
    override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
        dispatcherRef.get()?.post(Runnable {
            logger.debug("onMtuChanged: device=$device mtu=$mtu")
            serverController.requestMtu(device, mtu)
        })
    }

    override fun onNotificationSent(device: BluetoothDevice, status: Int) {
        super.onNotificationSent(device, status)

        // Only successful sends reach the manager; failures are just logged.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            dispatcherRef.get()?.post(DeviceTask(this, device))
        } else {
            logger.debug("onNotificationSent failed: device=$device status=$status")
        }
    }

    override fun onServiceAdded(status: Int, service: BluetoothGattService) {
        super.onServiceAdded(status, service)
        // Runs directly in the callback rather than being posted; with no callback given, nothing
        // happens.
        serviceAddedCallback?.invoke(status, service)
    }

    companion object {
        // the bodies of the closures DeviceEventTask (connection state) and DeviceTask (notification sent)
        @JvmStatic
        fun handleCharacteristicState(newState: Int, dispatcher: BleDeviceDispatcher, device: BluetoothDevice) {
            // Connecting and disconnecting states match neither branch and are ignored.
            when (newState) {
                BluetoothProfile.STATE_DISCONNECTED -> dispatcher.serverController.onDisconnected(device)
                BluetoothProfile.STATE_CONNECTED -> dispatcher.serverController.connectDevice(device)
            }
        }

        @JvmStatic
        fun handleNotificationSent(dispatcher: BleDeviceDispatcher, device: BluetoothDevice) {
            dispatcher.serverController.onDeviceConnected(device)
        }
    }

    private fun sendResponse(device: BluetoothDevice, requestId: Int, value: ByteArray) {
        logger.trace(
            "sending response requestId=$requestId, status=${BluetoothGatt.GATT_SUCCESS} offset=0"
        )
        // With a null server nothing is sent, though the trace line above is still logged; status
        // is always GATT_SUCCESS and offset always 0.
        server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value)
    }
}
