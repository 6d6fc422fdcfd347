package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.util.UuidPair

class BleGattConnector(
        context: Context,
        connectionState: BleConnectionState,
        uuidPairs: Map<Int, UuidPair>,
        callbackConfig: GattCallbackConfig,
        configProvider: ConfigProvider,
        priority: ConfigProvider.Priority
) : GattConnector(context, connectionState, uuidPairs, callbackConfig, configProvider, priority) {

    override fun connectGatt(device: BluetoothDevice, callback: ConnectorGattCallback): BluetoothGatt? {
        return device.connectGatt(context, connectorFlags.autoConnect(), callback, connectorFlags.transportFlags(), connectorFlags.physicalFlags())
    }
}
