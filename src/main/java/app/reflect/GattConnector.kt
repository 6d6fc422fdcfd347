package app.reflect

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.assaabloy.mobilekeys.api.ble.util.UuidPair

open class GattConnector(
    context: Context, scanHandler: ScanHandler, uuids: Map<Int, UuidPair>,
    callbackConfig: GattCallbackConfig, connectorFlags: GattConnectorFlags, priority: GattConnectorFlags.Priority,
) : MtuGattConnector(context, scanHandler, uuids, callbackConfig, connectorFlags, priority) {

    override fun connectGatt(remoteDevice: BluetoothDevice, callback: GattResultCallback) =
        remoteDevice.connectGatt(
            context, connectorFlags.autoConnect(), callback,
            connectorFlags.transportFlags()
        )
}
