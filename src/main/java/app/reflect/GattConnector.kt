/*
 * Opens a GATT client connection for the inherited connector, taking the context, auto-connect
 * flag and transport from the inherited connection settings and sending all callbacks to the given
 * dispatcher.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.assaabloy.mobilekeys.api.ble.util.UuidPair

open class GattConnector(
    context: Context, scanHandler: BleConnectionState, uuids: Map<Int, UuidPair>,
    callbackConfig: SessionListener, connectorFlags: ConfigProvider, priority: ConfigProvider.Priority,
) : MtuGattConnector(context, scanHandler, uuids, callbackConfig, connectorFlags, priority) {

    /**
     * Settings are read again on every call.
     */
    override fun connectGatt(remoteDevice: BluetoothDevice, callback: GattEventDispatcher) =
        remoteDevice.connectGatt(
            getContext(), getConnectionSettings().autoConnect(), callback,
            getConnectionSettings().transportFlags()
        )
}
