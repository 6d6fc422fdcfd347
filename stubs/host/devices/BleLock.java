// Stand-in for a door lock that opens with a BLE mobile key (a device, not rebuilt), over
// Robolectric's Bluetooth shadows. It advertises the lock service, serves the key characteristic
// on connection and answers each written key with a one-byte result on the same characteristic:
// ACCESS_GRANTED when the key equals the one that the lock was given, KEY_NOT_ACCEPTED otherwise.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.oblevex.justinmobile.sdk.ble.JustinBle;
import com.oblevex.justinmobile.sdk.common.OpResult;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class BleLock {

    private final String address;
    private final byte[] acceptedKey;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Every key written to the lock, in order. */
    public final List<byte[]> receivedKeys = new ArrayList<>();
    /** How often the lock opened. */
    public int openings;

    public BleLock(String address, byte[] acceptedKey) {
        this.address = address;
        this.acceptedKey = acceptedKey.clone();
    }

    /** Starts advertising: the adapter's scanner reports the lock to every matching scan. */
    public void powerOn(BluetoothAdapter adapter) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName("Lock " + address);
        shadowDevice.setGattConnectionInterceptor(this::onConnection);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement(JustinBle.LOCK_SERVICE));
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()));
    }

    private void onConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(JustinBle.LOCK_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic key = new BluetoothGattCharacteristic(JustinBle.KEY_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(key);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(key);
        main.post(() -> {
            BluetoothGattCallback app = shadowGatt.getGattCallback();
            shadowGatt.setGattCallback(new Answering(app));
            shadowGatt.notifyConnection(address);
        });
    }

    /** Hands every event on to the app's callback and answers each key write. */
    private final class Answering extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Answering(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            byte[] written = characteristic.getValue();
            receivedKeys.add(written.clone());
            boolean open = Arrays.equals(written, acceptedKey);
            if (open) {
                openings++;
            }
            byte[] answer = {(byte) (open ? OpResult.ACCESS_GRANTED : OpResult.KEY_NOT_ACCEPTED)};
            main.post(() -> app.onCharacteristicChanged(gatt, characteristic, answer));
        }
    }

    /** Flags, then the complete list of 128-bit service UUIDs (little-endian), as a lock sends them. */
    private static byte[] advertisement(UUID service) {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        ByteBuffer data = ByteBuffer.allocate(3 + 2 + 16);
        data.put(new byte[]{2, 0x01, 0x06, 17, 0x07}).put(uuid.array());
        return data.array();
    }
}
