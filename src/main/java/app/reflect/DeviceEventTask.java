/*
 * Captures a status code, dispatcher and Bluetooth device so that a characteristic-state event can
 * be handled later on whichever thread runs this task.
 */
package app.reflect;

import android.bluetooth.BluetoothDevice;

final class DeviceEventTask implements Runnable {
    private final int status;
    private final BleDeviceDispatcher dispatcher;
    private final BluetoothDevice device;

    public DeviceEventTask(int status, BleDeviceDispatcher dispatcher, BluetoothDevice device) {
        this.status = status;
        this.dispatcher = dispatcher;
        this.device = device;
    }

    @Override
    public final void run() {
        // The handler is static, so the captured dispatcher is passed in explicitly.
        BleDeviceDispatcher.handleCharacteristicState(status, dispatcher, device);
    }
}
