/*
 * Keeps one process-wide controller that starts and stops the reader scan, hands each scan result
 * to BleManager, and opens the GATT link through GattConnector. The connect mode gates scanning:
 * in disable mode startScan does nothing, switching into that mode stops any scan, and the mode
 * before the last change is kept so that restoreMode can go back to it. init must run first,
 * because requestForceConnect and cancelAlarm return early without a context. scanState and
 * statusMap are static and shared by every caller.
 */
package app.ble.gatt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;

import app.card.DeviceCredential;
import app.card2.FileLogger;
import app.scan.ScanManager;

import com.belrevo.android.libsupremaac.SupremaAc;
import com.belrevo.android.libsupremaac.ble.ScanAlarmReceiver;

import java.util.HashMap;

/**
 * Runs the reader scan and the one GATT link: scan results become devices of the scan helper, the
 * connect mode (admin, user, disabled) decides whether scanning runs, and statusMap records the
 * steps of the last connection for the device-info report.
 */
public class BleController {

    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    /**
     * Replaced by a new map on every connect attempt, so it holds only the steps of the latest
     * one.
     */
    public static HashMap<String, Integer> statusMap = new HashMap<>();
    /** 1 while a scan runs, 0 otherwise. */
    public static int scanState;

    private static BleController instance;

    private Context context;
    private int connectMode = SupremaAc.userBleMode;
    /**
     * The mode in force before the last setConnectMode call, which restoreMode switches back to.
     */
    private int previousMode = SupremaAc.userBleMode;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private SupremaAc.BleEventListener eventListener;
    private BleScanner2.ScanListener scanListener;

    /**
     * synchronized so that two threads cannot each create an instance; the scan callbacks are set
     * up once, on creation.
     */
    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
            instance.reinitCallbacks();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so the controller does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setEventListener(SupremaAc.BleEventListener listener) {
        this.eventListener = listener;
    }

    /** A new scan listener, so results of an earlier scan no longer reach this controller. */
    public void reinitCallbacks() {
        scanListener = new BleScanner2.ScanListener() {
            @Override
            public void onScanResult2(ScanResult result) {
                BleManager.getInstance().makeAcDevice(result);
                if (eventListener != null) {
                    eventListener.onScanResultStatus(1);
                }
            }

            @Override
            public void onScanError(int errorCode) {
                scanState = 0;
                if (eventListener != null) {
                    eventListener.onError(errorCode);
                }
            }
        };
    }

    public void startScan() {
        if (connectMode == SupremaAc.disableBleMode) {
            return;
        }
        BleScanner2.ScanStatus status = BleScanner2.getInstance().startScan2(connectMode, scanListener);
        // Becomes 1 only when the scanner reports a started scan; a null status counts as not
        // started.
        scanState = status != null && status.started ? 1 : 0;
    }

    public void stopScan2() {
        BleScanner2.getInstance().stopScan3();
        scanState = 0;
    }

    public void stopScanning() {
        stopScan2();
    }

    /** Stops the scan; with disconnect, the open link is dropped too. */
    public void stopScanner(boolean disconnect) {
        stopScan2();
        if (disconnect && GattConnector.getInstance().getGatt() != null) {
            // The address comes from the current gatt's device; with no open link nothing is
            // disconnected.
            GattConnector.getInstance().disconnect(true, GattConnector.getInstance().getGatt().getDevice().getAddress());
        }
    }

    public boolean isScanEnabled() {
        return BleScanner2.listener != null;
    }

    /** Bluetooth is on and the location provider that scanning needs is enabled. */
    public boolean isLocationReady() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Boolean.TRUE.equals treats a null answer from isLocationEnabled as not ready.
        return adapter != null && adapter.isEnabled() && Boolean.TRUE.equals(SupremaAc.getInstance().isLocationEnabled());
    }

    public int getModeValue() {
        return connectMode;
    }

    public void setConnectMode(int mode) {
        // For example, from user mode, setConnectMode(disable) stores user as previous and stops
        // the scan; restoreMode then stores disable as previous and returns to user, so a second
        // restoreMode would go back to disable.
        previousMode = connectMode;
        connectMode = mode;
        if (mode == SupremaAc.disableBleMode) {
            stopScan2();
        }
    }

    public void restoreMode() {
        setConnectMode(previousMode);
    }

    public boolean isApbMode() {
        return connectMode == SupremaAc.adminBleMode;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setDisconnected() {
        connectionState = ConnectionState.DISCONNECTED;
    }

    public void disconnectDevice(String address) {
        GattConnector.getInstance().disconnect(false, address);
    }

    /** Connects to the reader that the scan helper holds as current; false when there is none. */
    public boolean requestForceConnect() {
        ScanManager scanHelper = SupremaAc.getInstance().getScanHelper();
        DeviceCredential device = scanHelper == null ? null : scanHelper.getCurrentDevice();
        if (context == null || device == null || device.getBluetoothDevice() == null) {
            return false;
        }
        // A fresh map for this attempt; anyone still holding the old map sees no further steps.
        statusMap = new HashMap<>();
        connectionState = ConnectionState.CONNECTING;
        statusMap.put("BLE_CONNECTING", 1);
        GattConnector.getInstance().connect(device.getBluetoothDevice(), context, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Services are discovered only once the link is up; other states, such as
                // connecting, leave connectionState unchanged.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connectionState = ConnectionState.CONNECTED;
                    statusMap.put("BLE_CONNECTED", 1);
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    setDisconnected();
                }
            }
        });
        return true;
    }

    public void stopService() {
        stopScan2();
        cancelAlarm();
    }

    /** Cancels the scan alarm that wakes ScanAlarmReceiver, if one is set. */
    public void cancelAlarm() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ScanAlarmReceiver.class).putExtra("REQUEST", "ALARM_START");
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
        // exists, so nothing is cancelled then; the REQUEST extra takes no part in the match, but
        // the target component and request code 0 do.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            FileLogger.logQuiet("BleController", "scan alarm cancelled");
        }
    }
}
