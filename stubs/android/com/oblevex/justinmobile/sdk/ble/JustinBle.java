// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry): opens a lock over BLE. It scans for a lock advertising LOCK_SERVICE, connects, writes
// the mobile key to KEY_CHARACTERISTIC and reports the one-byte OpResult code that the lock
// notifies back on the same characteristic. No lock within TIMEOUT_MS fails with code 408, a link
// lost before the answer with 406.
package com.oblevex.justinmobile.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.MobileKey;
import com.oblevex.justinmobile.sdk.model.Result;

import java.util.Collections;
import java.util.UUID;

public final class JustinBle {

    public static final UUID LOCK_SERVICE = UUID.fromString("B6E60001-E2E3-BC82-4C72-929D0D29CA17");
    public static final UUID KEY_CHARACTERISTIC = UUID.fromString("B6E60002-E2E3-BC82-4C72-929D0D29CA17");
    public static final long TIMEOUT_MS = 10_000;

    static final int LINK_LOST = 406;
    static final int TIMEOUT_REACHED = 408;
    static final int BLUETOOTH_NOT_SUPPORTED = 504;
    static final int BLUETOOTH_NOT_ENABLED = 505;

    private static JustinBle instance;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Opening current;

    private JustinBle(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public static synchronized JustinBle getInstance(Context context) throws JustinException {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new JustinException(BLUETOOTH_NOT_SUPPORTED);
        }
        if (!adapter.isEnabled()) {
            throw new JustinException(BLUETOOTH_NOT_ENABLED);
        }
        if (instance == null || instance.adapter != adapter) {
            instance = new JustinBle(context.getApplicationContext(), adapter);
        }
        return instance;
    }

    /** Starts one opening; an opening still running is stopped first. */
    public synchronized void startOpening(IJustinBleMobileKeyRetriever retriever,
                                          IJustinBleResultAndDiscoverCallbacks callbacks) throws JustinException {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            throw new JustinException(BLUETOOTH_NOT_ENABLED);
        }
        if (current != null) {
            current.finish();
        }
        current = new Opening(scanner, retriever, callbacks);
        current.start();
    }

    private final class Opening extends ScanCallback {
        private final BluetoothLeScanner scanner;
        private final IJustinBleMobileKeyRetriever retriever;
        private final IJustinBleResultAndDiscoverCallbacks callbacks;
        private final Runnable timeout = () -> fail(TIMEOUT_REACHED);
        private BluetoothGatt gatt;
        private boolean done;

        Opening(BluetoothLeScanner scanner, IJustinBleMobileKeyRetriever retriever,
                IJustinBleResultAndDiscoverCallbacks callbacks) {
            this.scanner = scanner;
            this.retriever = retriever;
            this.callbacks = callbacks;
        }

        void start() {
            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(LOCK_SERVICE)).build();
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            handler.postDelayed(timeout, TIMEOUT_MS);
            scanner.startScan(Collections.singletonList(filter), settings, this);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (done || gatt != null) {
                return;
            }
            scanner.stopScan(this);
            callbacks.onPeripheralFound();
            gatt = result.getDevice().connectGatt(context, false, gattCallback);
        }

        @Override
        public void onScanFailed(int errorCode) {
            fail(BLUETOOTH_NOT_ENABLED);
        }

        private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    fail(LINK_LOST);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                BluetoothGattService service = g.getService(LOCK_SERVICE);
                BluetoothGattCharacteristic key = service == null ? null : service.getCharacteristic(KEY_CHARACTERISTIC);
                MobileKey mobileKey = retriever.retrieve();
                if (key == null || mobileKey == null) {
                    fail(LINK_LOST);
                    return;
                }
                g.setCharacteristicNotification(key, true);
                key.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                key.setValue(mobileKey.getData());
                if (!g.writeCharacteristic(key)) {
                    fail(LINK_LOST);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
                if (KEY_CHARACTERISTIC.equals(characteristic.getUuid()) && value != null && value.length > 0) {
                    succeed(value[0] & 0xff);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                onCharacteristicChanged(g, characteristic, characteristic.getValue());
            }
        };

        private void succeed(int opResult) {
            if (finish()) {
                handler.post(() -> callbacks.onSuccess(new Result(opResult)));
            }
        }

        private void fail(int code) {
            if (finish()) {
                handler.post(() -> callbacks.onFailure(new JustinException(code)));
            }
        }

        /** Stops scanning and drops the link; true only for the first call. */
        boolean finish() {
            synchronized (JustinBle.this) {
                if (done) {
                    return false;
                }
                done = true;
                if (current == this) {
                    current = null;
                }
            }
            handler.removeCallbacks(timeout);
            try {
                scanner.stopScan(this);
            } catch (IllegalStateException ignored) {
                // the adapter went off while scanning
            }
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            return true;
        }
    }
}
