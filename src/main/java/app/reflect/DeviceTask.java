/*
 * Captures a dispatcher and a Bluetooth device so that a notification-sent event is handled by the
 * dispatcher's static handler on whichever thread runs this task.
 */
package app.reflect;

import android.bluetooth.BluetoothDevice;

final class DeviceTask implements Runnable {
    private final BleDeviceDispatcher dispatcher;
    private final BluetoothDevice device;

    public DeviceTask(BleDeviceDispatcher dispatcher, BluetoothDevice device) {
        this.dispatcher = dispatcher;
        this.device = device;
    }

    @Override
    public final void run() {
        BleDeviceDispatcher.handleNotificationSent(dispatcher, device);
    }
}
