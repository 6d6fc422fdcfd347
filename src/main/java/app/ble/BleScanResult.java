/*
 * Bundles a scanned device with its signal strength, a status code and a GATT characteristic, all
 * set by the constructor and read back through getters; AdvData keeps one through setScanResult.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public class BleScanResult {
    public BluetoothGattCharacteristic characteristic;
    public BluetoothDevice device;
    public int rssi;
    public int status;

    public BleScanResult(BluetoothDevice device2, int rssi2, int status2, BluetoothGattCharacteristic characteristic2) {
        this.device = device2;
        this.rssi = rssi2;
        this.status = status2;
        this.characteristic = characteristic2;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return this.characteristic;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public int getRssi() {
        return this.rssi;
    }

    public int getStatus() {
        return this.status;
    }
}
