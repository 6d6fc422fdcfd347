/*
 * Answers each characteristic write by sending the written bytes straight back to the same device
 * as a notification on that characteristic. It overrides handleWrite from GattServerManager and
 * passes all constructor arguments to that base class unchanged.
 */
package app.reflect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.content.Context
import org.slf4j.Logger

class GattNotifier(
    state: BleConnectionState,
    context: Context,
    serverListener: SessionCallbacks,
    keyConfig: KeyConfig
) :
    GattServerManager(state, context, serverListener, keyConfig) {
    private val logger: Logger = LoggerProvider.get(GattNotifier::class.java)

    override fun handleWrite(
        server: BluetoothGattServer,
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ): Boolean {
        // Passing false for the confirm flag sends a notification rather than an indication, so
        // the client does not acknowledge receipt.
        val notificationInitiated = server.notifyCharacteristicChanged(
            device,
            characteristic,
            false,
            value
        )

        // A status of 0 means the notification was queued successfully
        return notificationInitiated == 0
    }
}
