package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.util.GattErrors
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import org.slf4j.Logger

open class MtuGattConnector(
        context: Context,
        connectionState: BleConnectionState,
        uuidPairs: Map<Int, UuidPair>,
        callbackConfig: GattCallbackConfig,
        configProvider: ConfigProvider,
        priority: ConfigProvider.Priority
) : BaseGattConnector(context, connectionState, uuidPairs, callbackConfig, configProvider, priority) {
    private val logger: Logger = LoggerFactory2.getLogger(MtuGattConnector::class.java)

    override fun onPhyUpdated(phy: Int) = keyChannel?.phyUpdated(phy) ?: Unit

    // -1 means no connection priority should be requested
    override fun setConnectionPriority(gatt: BluetoothGatt, priority: Int) {
        if (priority != -1) {
            logger.trace("setConnectionPriority {}", GattErrors.connectionPriorityToString(priority))
            updateState(SessionState.REQUEST_CONNECTION_PRIORITY)
            gatt.requestConnectionPriority(priority)
        }
    }

    override fun connectGatt(device: BluetoothDevice, callback: ConnectorGattCallback): BluetoothGatt? {
        return device.connectGatt(context, connectorFlags.autoConnect(), callback)
    }

    override fun requestMtu(gatt: BluetoothGatt): Boolean {
        if (connectorFlags.shouldNegotiateMtu().not()) {
            return false
        }
        logger.trace("requestMtu {}", 517)
        updateState(SessionState.REQUESTING_MTU_UPDATE)
        return gatt.requestMtu(517)
    }
}
