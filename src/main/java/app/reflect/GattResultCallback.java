/*
 * Receives Android GATT callbacks and turns a failing status from characteristic reads and writes,
 * descriptor reads and writes, MTU changes and service discovery into a GattException thrown from
 * inside the callback. Each of these callbacks passes a label string to checkStatus, which builds
 * the exception message from that label, the numeric status and its readable message. Connection
 * state changes, RSSI reads, reliable-write completion and characteristic changes never check
 * their status, so a failure there raises nothing. The value, descriptor and characteristic
 * arguments are not inspected when deciding whether to throw.
 */
package app.reflect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.assaabloy.mobilekeys.api.ble.util.GattErrors;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import org.slf4j.Logger;

public class GattResultCallback extends BluetoothGattCallback {
    private static final Logger logger = LoggerHelper.loggerFor(GattResultCallback.class);

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are not handled here.
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
        // Only status decides the outcome; the characteristic's value plays no part in whether the
        // exception is thrown.
        this.checkStatus(status, StringDecoder.decodeTriple("", (char)(WordStateRandom.nextInt() ^ 0x9c6997f8), (char)(WordStateRandom.nextInt() ^ 0x9c6997c3), (char)(0x7563c ^ SeedMixRandom.nextInt())));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (logger.isTraceEnabled()) {
            HexUtils.toHex(characteristic.getValue());
            GattErrors.gattStatusToMessage(status);
        }
        this.checkStatus(status, StringDecoder.decodePair("", (char)(0x7f185ea9 ^ XorShiftRandom.nextInt()), (char)(0x9c699733 ^ WordStateRandom.nextInt())));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (logger.isTraceEnabled()) {
            GattErrors.connectionStateToString(newState);
            GattErrors.gattConnectionStatusToMessage(status);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
        this.checkStatus(status, StringDecoder.decodePair("", (char)(0x7f185ed7 ^ XorShiftRandom.nextInt()), (char)(0xe746d242 ^ LaggedRandom.nextInt())));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
        this.checkStatus(status, StringDecoder.decodePair("", (char)(0x7f185e34 ^ XorShiftRandom.nextInt()), (char)(0x7563d ^ SeedMixRandom.nextInt())));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
        // An MTU negotiation failure is handled like a failed operation: the mtu value is ignored
        // and only status is checked.
        this.checkStatus(status, StringDecoder.decodePair("", (char)(0x7f185ed0 ^ XorShiftRandom.nextInt()), (char)(0xe746d243 ^ LaggedRandom.nextInt())));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Like reliable-write completion below, this callback does no status check, so a failed
        // RSSI read does not throw.
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (logger.isTraceEnabled()) {
            GattErrors.gattStatusToMessage(status);
        }
        this.checkStatus(status, StringDecoder.decodePair("", (char)(0x756a9 ^ SeedMixRandom.nextInt()), (char)(0x9c699732 ^ WordStateRandom.nextInt())));
    }

    // Throws a non-recoverable GattException for any status other than success.
    private void checkStatus(int status, String operation) {
        // For example, a status of 0 (GATT_SUCCESS) returns at once with no logging, while a
        // status of 5 goes on to the throw below.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Logger logger = GattResultCallback.logger;
            if (logger.isErrorEnabled()) {
                GattErrors.gattStatusToMessage(status);
            }
            // The message joins fixed text, the operation label, more fixed text, the numeric
            // status, fixed text, the readable status message and a closing string. Unlike the
            // scheduler's busy-queue error, this exception is marked not recoverable.
            throw new GattException(new StringBuilder(StringDecoder.decodeTriple("", (char)(0x756f9 ^ SeedMixRandom.nextInt()), (char)(0x7f185ec8 ^ XorShiftRandom.nextInt()), (char)(0x9c699736 ^ WordStateRandom.nextInt()))).append(operation).append(StringDecoder.decodeTriple("", (char)(0x7f185e08 ^ XorShiftRandom.nextInt()), (char)(0xe746d242 ^ LaggedRandom.nextInt()), (char)(0x7f185ee5 ^ XorShiftRandom.nextInt()))).append(status).append(StringDecoder.decodeTriple("", (char)(0x7f185e50 ^ XorShiftRandom.nextInt()), (char)(0xe746d25a ^ LaggedRandom.nextInt()), (char)(0xe746d24f ^ LaggedRandom.nextInt()))).append(GattErrors.gattStatusToMessage(status)).append(StringDecoder.decodePair("", (char)(0x9c699754 ^ WordStateRandom.nextInt()), (char)(0xe746d24f ^ LaggedRandom.nextInt()))).toString(), false);
        }
    }
}
