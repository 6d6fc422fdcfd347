/*
 * Runs a single process-wide BLE scan through static state shared by every caller. startScan2
 * accepts one listener at a time and throttles starts through checkScanTime and isScanTooFast.
 * startScanInternal then begins a low-latency scan, filtered to a fixed set of service UUIDs,
 * using one lazily created callback. That callback forwards results to the current listener; on
 * failure it reports the error, drops the listener and may reset the adapter. stopScan3 and
 * resetAdapter stop the scan through the same callback, and the adapter is first obtained in
 * getInstance, without which startScanInternal declines to scan.
 */
package app.ble.gatt;

import app.card2.FileLogger;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.ArrayList;
import java.util.List;

public class BleScanner2 {
    public String tag = "g";
    public int scanMode = SupremaAc.userBleMode;
    /**
     * Time of the last start that isScanTooFast accepted; refused attempts leave it unchanged.
     */
    public static long lastScanTime;
    public ScanSettings settings;
    public List<ScanFilter> filters;
    /**
     * Status from the most recent startScan2 that reached the throttle check; callers arriving
     * while a listener is active get this same object back.
     */
    public static ScanStatus scanState;

    public static BluetoothAdapter adapter;

    /**
     * Created once and reused for every later start and for every stopScan call, which needs the
     * same callback instance to stop the scan it started.
     */
    public static ScanCallback scanCallback;

    /**
     * Non-null while a scan is considered active; startScan2 treats it as the busy flag.
     */
    public static ScanListener listener;
    public static BleScanner2 instance;


    public BleScanner2() {
        System.currentTimeMillis();
        // Settings and filters are built once per instance and passed unchanged to every startScan
        // call.
        settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .build();

        // A result is reported if it matches any one of these fifteen service UUID filters.
        filters = new ArrayList<>();
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000a9dd-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000feed-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000a001-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000a004-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000af0b-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000cafe-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ffff-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000a002-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000fffe-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000a003-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000afbb-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000af1a-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000af1b-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ae1a-0000-1000-8000-00805f9b34fb")).build());
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("0000ae1b-0000-1000-8000-00805f9b34fb")).build());
    }

    /**
     * The adapter is fetched only when the instance is first created; later refreshes happen in
     * resetAdapter.
     */
    public static BleScanner2 getInstance() {
        if(instance == null) {
            instance = new BleScanner2();
            adapter = BluetoothAdapter.getDefaultAdapter();
        }

        return instance;
    }

    /**
     * While a listener is registered, a second call starts nothing: it gets the shared status
     * marked started, and its own listener is ignored. Otherwise the new listener is installed
     * before the throttle check and removed again if the start is refused, so a refused call
     * leaves the scanner idle.
     */
    public ScanStatus startScan2(final int scanMode, final ScanListener listener) {
        if(BleScanner2.listener != null) {
            scanState.started = true;
            return scanState;
        }
        FileLogger.logStamped(tag, "start ble scan");
        BleScanner2.listener = listener;
        this.scanMode = scanMode;
        scanState = checkScanTime();
        if(scanState.started) {
            FileLogger.logSilent(tag, "ScanAdapter - startLeScan()");
            startScanInternal(this.scanMode);
        } else {
            BleScanner2.listener = null;
        }
        return scanState;
    }

    public final void startScanInternal(int scanMode) {
        // Without an adapter, an LE scanner or a listener, the listener is cleared so that a later
        // startScan2 is not blocked by a scan that never began.
        if(!isAdapterReady() || listener == null) {
            FileLogger.logStamped(tag, "Scan member not init, " + adapter + ", " + listener);
            listener = null;
            return;
        }

        if(scanCallback == null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanFailed(int i) {
                    super.onScanFailed(i);

                    FileLogger.logQuiet(tag, "scan Failed ... " + i);
                    if(listener != null) {
                        listener.onScanError(i);
                    }
                    // Clearing the listener after reporting lets the next startScan2 begin a fresh
                    // scan instead of returning the busy status.
                    listener = null;

                    // Only a registration failure triggers an adapter reset; other error codes
                    // just end the scan.
                    if(i == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                        getInstance().resetAdapter();
                    }
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // An exception thrown by the listener is logged here so it does not escape
                    // into the Bluetooth callback.
                    try {
                        if (listener != null) {
                            listener.onScanResult2(result);
                        }

                    } catch (Exception ex) {
                        FileLogger.logStamped(tag, "onScan Failed, [" + listener + "] [" + result + "]" + ex.getMessage());
                    }
                }
            };
        }

        adapter.getBluetoothLeScanner().startScan(filters, settings, scanCallback);
        FileLogger.logQuiet(tag, "try scan start: " + scanMode);
    }

    public final boolean isAdapterReady() {
        return adapter != null && adapter.getBluetoothLeScanner() != null;
    }

    /**
     * Returns true for a start less than 500 ms after the last accepted one, without moving
     * lastScanTime: with an accepted start at 0 ms, a call at 300 ms is refused and one at 600 ms
     * is accepted.
     */
    public final boolean isScanTooFast() {
        long now = System.currentTimeMillis();
        if(now - lastScanTime < 500) {
            FileLogger.logTimed(tag,  "utc - mLastScanUtc = " + (now - lastScanTime));
            return true;
        }
        lastScanTime = now;
        return false;
    }

    /**
     * Stops the running scan, cancels classic discovery and replaces the static adapter with a
     * fresh default one. The callback and listener are left as they are, and any exception is only
     * logged.
     */
    public void resetAdapter() {
        try {
            FileLogger.logQuiet(tag, "refresh Scan Adapter");
            if(scanCallback != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
            adapter.cancelDiscovery();
            adapter = null;
            adapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception ex) {
            FileLogger.logTimed(tag, "" + ex.getMessage());
        }
    }

    /**
     * Wraps the throttle result in a new status object; because the method is synchronized on the
     * scanner, two concurrent calls through it cannot both pass the 500 ms window.
     */
    public final synchronized ScanStatus checkScanTime() {
        FileLogger.logQuiet(tag, "scanTimeChecker : ");
        ScanStatus st = new ScanStatus();
        try {
            if (isScanTooFast()) {
                st.started = false;
                FileLogger.logTimed(tag, "ScanStart too fast");
            } else {
                st.started = true;
            }
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
            // An exception during the check counts as a refusal.
            st.started = false;
        }
        return st;
    }

    public void stopScan3() {
        // The listener is cleared even when the adapter is not ready, so the next startScan2 is
        // never short-circuited; the scan itself stops only when an adapter, an LE scanner and a
        // callback exist.
        listener = null;
        if(isAdapterReady()) {
            FileLogger.logSilent(tag, "stop ble scan");
            if(scanCallback != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        }
    }

    public void enableAdapter() {
        try {
            // Asks for the adapter to be turned on only when it exists and is off; failures are
            // printed and ignored.
            if(adapter != null && !adapter.isEnabled()) {
                adapter.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class, so each status is created through a scanner instance.
     */
    public class ScanStatus {
        public boolean started;
    }

    public interface ScanListener {
        void onScanResult2(ScanResult result);
        void onScanError(int errorCode);
    }
}
