/*
 * Opens the GATT client connection for its GattConnector parent, forwarding every connection
 * option the settings supply.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.util.UuidPair

class BleGattConnector(
        context: Context,
        connectionState: BleConnectionState,
        uuidPairs: Map<Int, UuidPair>,
        callbackConfig: SessionListener,
        configProvider: ConfigProvider,
        priority: ConfigProvider.Priority
) : GattConnector(context, connectionState, uuidPairs, callbackConfig, configProvider, priority) {

    override fun connectGatt(device: BluetoothDevice, callback: GattEventDispatcher): BluetoothGatt? {
        // This Android overload, present from API level 26, also takes transport and PHY flags;
        // each option is read from getConnectionSettings() on every call.
        return device.connectGatt(getContext(), getConnectionSettings().autoConnect(), callback, getConnectionSettings().transportFlags(), getConnectionSettings().physicalFlags())
    }
}
