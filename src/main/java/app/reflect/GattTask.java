/*
 * Runs a subclass's GATT operation on the stored BluetoothGatt as a Runnable, and passes any
 * GattException to the error listener together with that same gatt.
 */
package app.reflect;

import android.bluetooth.BluetoothGatt;

public abstract class GattTask implements Runnable {

    private final BluetoothGatt gatt;
    private final GattErrorListener handler;

    public GattTask(BluetoothGatt gatt, GattErrorListener handler) {
        this.handler = handler;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        try {
            execute(gatt);
        } catch (GattException e) {
            // Only GattException is caught here; other exceptions propagate out of run.
            handler.onGattError(gatt, e);
        }
    }

    public abstract void execute(BluetoothGatt gatt) throws GattException;

}
