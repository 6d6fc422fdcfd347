/*
 * Contract for reporting a GattException together with its BluetoothGatt.
 */
package app.reflect;

import android.bluetooth.BluetoothGatt;

public interface GattErrorListener {
    void onGattError(BluetoothGatt gatt, GattException exception);
}
