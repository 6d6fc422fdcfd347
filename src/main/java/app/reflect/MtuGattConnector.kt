/*
 * Drives MTU and connection-priority negotiation for a GATT session. When settings allow,
 * matchesGatt asks the device for a larger MTU and records the requesting state.
 * onConnectionChanged then applies the resulting MTU to the current connection, and
 * onConnectionPriority requests a priority unless it is given -1.
 */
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
        callbackConfig: SessionListener,
        configProvider: ConfigProvider,
        priority: ConfigProvider.Priority
) : BaseGattSession(context, connectionState, uuidPairs, callbackConfig, configProvider, priority) {
    private val logger: Logger = LoggerFactory2.getLogger(MtuGattConnector::class.java)

    /**
     * The elvis yields Unit, so the override does nothing when there is no current connection.
     */
    override fun onConnectionChanged(mtu: Int) = getConnection()?.setMtu(mtu) ?: Unit

    // -1 means no connection priority should be requested
    override fun onConnectionPriority(gatt: BluetoothGatt, priority: Int) {
        if (priority != -1) {
            logger.trace("setConnectionPriority {}", GattErrors.connectionPriorityToString(priority))
            setState(SessionState.REQUEST_CONNECTION_PRIORITY)
            gatt.requestConnectionPriority(priority)
        }
    }

    override fun connectGatt(device: BluetoothDevice, callback: GattEventDispatcher): BluetoothGatt? {
        // Only autoConnect comes from settings here, so transport and PHY are left at the platform
        // defaults.
        return device.connectGatt(getContext(), getConnectionSettings().autoConnect(), callback)
    }

    override fun matchesGatt(gatt: BluetoothGatt): Boolean {
        // Returns false without contacting the device when settings disable MTU negotiation.
        // Otherwise it returns whether requestMtu accepted the request.
        if (getConnectionSettings().shouldNegotiateMtu().not()) {
            return false
        }
        logger.trace("requestMtu {}", 517)
        setState(SessionState.REQUESTING_MTU_UPDATE)
        return gatt.requestMtu(517)
    }
}
