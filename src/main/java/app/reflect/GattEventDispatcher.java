/*
 * Defers GATT callbacks: each override calls the superclass, wraps the event's data in a local
 * GattTask and posts it to the connection-state handler, and the task later forwards the event to
 * the session when it executes. The handler is held only weakly, while the session is held
 * strongly and also serves as each task's error listener. Event parameters such as status, MTU and
 * connection state are captured by the local classes, so they are taken when the callback fires
 * but acted on when the task executes.
 */
package app.reflect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.lang.ref.WeakReference;

public class GattEventDispatcher extends GattResultCallback {

    /**
     * Weak so that this callback does not keep the handler alive; the handler must stay strongly
     * reachable elsewhere for as long as callbacks can arrive, since every callback posts through
     * it.
     */
    private final WeakReference<BleConnectionState> ownerRef;

    private final BaseGattSession dispatchTarget;

    public GattEventDispatcher(BleConnectionState handler, BaseGattSession callback) {
        ownerRef = new WeakReference<>(handler);
        dispatchTarget = callback;
    }

    /**
     * Static accessor that the local task classes call with GattEventDispatcher.this to reach the
     * session when they execute.
     */
    public static BaseGattSession getDispatchTarget(GattEventDispatcher ownerClass) {
        return ownerClass.dispatchTarget;
    }

    @Override
    public void onCharacteristicChanged(
            BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);

        // Read when the notification arrives and captured by the task, so the bytes forwarded are
        // the ones taken at callback time rather than read later when the task runs.
        final byte[] value = characteristic.getValue();
        class CharacteristicChangedTask extends GattTask {
            public CharacteristicChangedTask(BluetoothGatt gatt, GattErrorListener callback) {
                super(gatt, callback);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                getDispatchTarget(GattEventDispatcher.this).send(gatt1, value);
            }
        }

        ownerRef.get().post(new CharacteristicChangedTask(gatt, dispatchTarget));
    }

    @Override
    public void onCharacteristicWrite(
            BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic,
            int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        class CharacteristicWriteTask extends GattTask {
            public CharacteristicWriteTask(BluetoothGatt gatt, GattErrorListener dispatchTarget) {
                super(gatt, dispatchTarget);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                getDispatchTarget(GattEventDispatcher.this).onCharacteristicWrite(gatt1);
            }
        }

        ownerRef.get().post(new CharacteristicWriteTask(gatt, dispatchTarget));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        class ConnectionStateTask extends GattTask {
            public ConnectionStateTask(BluetoothGatt gatt, GattErrorListener dispatchTarget) {
                super(gatt, dispatchTarget);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                // status and newState are this callback's parameters, captured as effectively
                // final values by the local class.
                getDispatchTarget(GattEventDispatcher.this).onConnectionStateChange(gatt1, status,
                        newState);
            }
        }

        ownerRef.get().post(new ConnectionStateTask(gatt, dispatchTarget));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                  int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        class DescriptorWriteTask extends GattTask {
            public DescriptorWriteTask(BluetoothGatt gatt, GattErrorListener dispatchTarget) {
                super(gatt, dispatchTarget);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                // Descriptor writes reach the session through the same onCharacteristicWrite entry
                // point as characteristic writes, and the descriptor and status are not passed on.
                getDispatchTarget(GattEventDispatcher.this).onCharacteristicWrite(gatt1);
            }
        }

        ownerRef.get().post(new DescriptorWriteTask(gatt, dispatchTarget));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);

        class MtuChangedTask extends GattTask {
            public MtuChangedTask(BluetoothGatt gatt, GattErrorListener dispatchTarget) {
                super(gatt, dispatchTarget);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                getDispatchTarget(GattEventDispatcher.this).onMtuChanged(gatt1, mtu, status);
            }
        }

        ownerRef.get().post(new MtuChangedTask(gatt, dispatchTarget));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        class ServicesDiscoveredTask extends GattTask {
            public ServicesDiscoveredTask(BluetoothGatt gatt, GattErrorListener dispatchTarget) {
                super(gatt, dispatchTarget);
            }

            @Override
            public void execute(BluetoothGatt gatt1) {
                getDispatchTarget(GattEventDispatcher.this).onServicesDiscovered(gatt1, status);
            }
        }

        ownerRef.get().post(new ServicesDiscoveredTask(gatt, dispatchTarget));
    }
}
