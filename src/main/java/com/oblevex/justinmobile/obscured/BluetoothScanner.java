/*
 * Scans for nearby Bluetooth peripherals and reports the single one with the lowest path loss to a
 * ScanManager.ScanCallback. The constructor rejects a missing or disabled adapter, missing
 * location, or missing runtime permissions. startScan posts a tick every 500 ms on the main
 * looper. Subclasses pass advertisements to onDeviceFound, which filters them and posts matching
 * devices onto the main thread. Each tick inspects the collected devices and may end the scan
 * through reportResult. The scanning flag, the devices table and the handler are shared by these
 * paths, and subclasses start and stop the radio in onScanStart and onScanStop.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.oblevex.justinmobile.sdk.LegacyIds;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class BluetoothScanner {

    private final float scanDurationMs = 5000f;
    private final int defaultTxPower = -8;
    /**
     * A device at or below this path loss ends the scan on the next tick; it is also the cut-off
     * for dropping proximity advertisers.
     */
    private final float pathLossThreshold = 50f;
    private final float tickMs = 500f;

    private final Logger2 log = LoggerFactory2.getLogger(BluetoothScanner.class);

    private final Context context;
    private Handler handler;

    private ScanManager.ScanCallback callback;
    private ScanResults devices; //table to show devices.
    private final AtomicBoolean scanning = new AtomicBoolean();
    protected BluetoothAdapter bluetoothAdapter;

    private int scanTicks;
    /**
     * Set by startScan as timeout divided by tickMs, e.g. a 10000 ms timeout gives 20 ticks.
     */
    private float maxTicks;

    // Maximum amount of ticks to wait in case we find peripherals over the pathLoss.
    // Default value: 10 ticks (5 seconds)
    private float overPathLossTicks = (float) 10;

    /**
     * Checks run in order and the first failure is thrown, so a disabled adapter is reported
     * before any permission problem.
     */
    BluetoothScanner(Context context, BluetoothManager manager) throws JustinException {
        this.context = context;
        bluetoothAdapter = manager.getAdapter();
        if (bluetoothAdapter == null) {
            throw new JustinException(403);
        }

        if (!bluetoothAdapter.isEnabled()) {
            throw new JustinException(405);
        }

        // Location availability matters only when legacy permissions apply, and the error code
        // differs on Android Q and later.
        if (BluetoothPermissions.needsLegacyBluetoothPermissions(context)
                && !LocationUtils.isLocationAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw new JustinException(505);
            }
            throw new JustinException(502);
        }

        if (BluetoothPermissions.requiresRuntimePermissions(context)) {
            JustinException runtimePermissionsError = BluetoothPermissions.checkPermissions(context);
            if (runtimePermissionsError != null) {
                throw runtimePermissionsError;
            }
        }

        if (devices == null) {
            devices = new ScanResults();
        } else {
            devices.clear();
        }
    }

    private final Runnable scanTick = new Runnable() {

        private void reportResult() {
            log.debug("Finished Scanning and calling success");

            if (callback != null) {
                if (devices != null && devices.getCount() > 0) {
                    // Ascending order puts the lowest path loss at index 0, which is the device
                    // reported.
                    devices.sort(new Comparator<ScanDevice>() {
                        @Override
                        public int compare(ScanDevice lhs, ScanDevice rhs) {
                            return lhs.getPathLoss().compareTo(rhs.getPathLoss());
                        }
                    });
                    ScanDevice result = devices.get(0);
                    // stopScanning clears the table, so the result must be taken from it before
                    // this call.
                    stopScanning();
                    callback.onResult(result);
                    return;
                }
                stopScanning();
                callback.onResult(null);
                return;
            }
            // Without a callback the scan is still stopped, so the radio is not left running.
            stopScanning();
        }

        @Override
        public void run() {
            // Once scanning is cleared, a tick that is already queued does nothing, which ends the
            // tick loop.
            if (scanning.get()) {
                log.debug("CALLED RUNNABLE: " + scanTicks);
                boolean foundUnderPathLoss = false;

                for (int i = 0; i < devices.getCount(); i++) {
                    int pathLoss = devices.getPathLoss(i);
                    // For example, a path loss of 45 counts as under the threshold and ends the
                    // scan on this tick.
                    if (((float) pathLoss) <= pathLossThreshold) {
                        foundUnderPathLoss = true;
                        log.debug(String.format(Locale.US, "FOUND UNDER THRESHOLD: %d Address: %s", pathLoss, devices.get(i).getAddress()));
                    } else {
                        log.debug(String.format(Locale.US, "FOUND OVER THRESHOLD: %d Address: %s", pathLoss, devices.get(i).getAddress()));
                    }
                }

                if (foundUnderPathLoss) {
                    // Device found under pathloss, stopping scanner and reporting results
                    reportResult();
                } else {
                    scanTicks++;
                    // After ten ticks (5 s) with only over-threshold devices, the lowest one is
                    // reported instead of waiting for the timeout.
                    if (((float) scanTicks) >= overPathLossTicks
                            && devices.getCount() > 0) {
                        log.debug(String.format(Locale.US, "FOUND peripherals OVER pathloss and connecting to the highest after %dms",
                                Integer.valueOf((int) 5000)));
                        reportResult();

                    } else if (((float) scanTicks) >= maxTicks) {
                        log.debug("NO peripherals FOUND BELOW pathloss");
                        // Clearing first makes reportResult send null to the callback.
                        devices.clear();
                        reportResult();

                    } else {
                        // Re-posting itself here is what keeps the tick loop running between
                        // checks.
                        handler.postDelayed(scanTick, (long) tickMs);
                    }
                }
            }
        }
    };


    private void stopScanning() {
        // The flag is cleared first so that device additions still queued on the main thread are
        // dropped.
        scanning.set(false);
        onScanStop();
        devices.clear();
        if (handler != null)
            handler.removeCallbacks(scanTick);
    }

    /**
     * Stops the scan and reports an error to the callback, if one is set.
     */
    protected void notifyFailure() {
        stopScanning();
        log.debug("Finished Scanning and calling failure");
        if (callback != null) {
            callback.onError(new JustinException(416));
        }
    }

    public abstract void onScanStart();

    public abstract void onScanStop();

    //region Scan Business Model

    public void resetDevices() {
        devices = new ScanResults();
    }

    /**
     * Start scanning for Bluetooth LE devices.
     */
    public void startScan(int timeOutMillis, ScanManager.ScanCallback callback) {

        this.callback = callback;
        if (devices != null) {
            devices.clear();
        }

        scanTicks = 0;
        // Float division, e.g. 2750 ms gives 5.5, so the scan gives up on tick 6.
        maxTicks = timeOutMillis / tickMs;
        // A new handler is created for each scan; stopScanning removes pending ticks only from the
        // current one.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(scanTick, (long) tickMs);

        scanning.set(true);
        onScanStart();
    }

    /**
     * Stop scanning for Bluetooth LE devices.
     */
    public void stopScan() {
        stopScanning();
    }

    void onDeviceFound(int rssi, BluetoothDevice device, byte[] scanData) {

        // Advertisements that arrive while not scanning, or that have a non-negative RSSI, are
        // ignored.
        if (!scanning.get() || rssi >= 0) return;

        log.debug(String.format(Locale.US, "New Device: %s @ %d %s", device.getName(), rssi, device.getAddress()));
        SparseArray<ScanRecord> sparseScanRecord = ScanRecord.parse(scanData);
        ScanRecord TXPower = sparseScanRecord.get(10);
        // Path loss is TX power minus RSSI, e.g. with no TX power record and an RSSI of -60, -8 -
        // (-60) = 52, just over the threshold.
        final int pathLoss =
                (TXPower != null ? ScanRecord.decodeTxPower(TXPower)
                        : defaultTxPower) - rssi;

        //region log
        if (sparseScanRecord.size() == 0) {
            log.debug("Scan Record Empty");
        } else {
            log.debug("Scan Record: " + "MAC=" + device.getAddress()
                    + " PathLoss=" + pathLoss + "dBm"
                    + " TxPower=" + (sparseScanRecord.get(10) == null ? "null"
                    : ScanRecord.decodeTxPower(sparseScanRecord.get(10)))
                    + "dBm Rssi=" + rssi + "dBm " + sparseScanRecord);
        }
        //endregion

        boolean addDevice = false;
        // A device counts as legacy when the service data in record 7 equals LegacyIds.ID exactly.
        boolean withLegacy = sparseScanRecord.get(7) != null &&
                Arrays.equals(LegacyIds.ID, ScanRecord.getServiceData(sparseScanRecord.get(7)));

        if (withLegacy) {
            log.debug("Found legacy device");
            addDevice = true;
        }

        boolean withProximity = false;
        ManufacturerData manuData = null;

        //region MANUFACTURER DATA
        if (sparseScanRecord.get(255) != null) {
            // Only valid manufacturer data in record 255 marks the device for adding.
            manuData = ScanRecord.parseManufacturerData
                    (sparseScanRecord.get(255));
            if (manuData != null && manuData.isValid()) {
                log.debug("Found manufacturer data");
                addDevice = true;
                if (manuData.isProximity()) {
                    withProximity = true;
                }
            }
        }
        //endregion

        //check pathloss
        if (!withLegacy && withProximity && pathLoss > pathLossThreshold) {
            // Proximity advertisers without the legacy match are dropped above the threshold;
            // legacy devices are kept at any path loss.
            log.debug("Proximity WR detected, ignoring peripheral");
            addDevice = false;
        }

        if (addDevice && scanning.get()) {

            final ManufacturerData manufacturerData = manuData;
            // The table is changed only on the main thread, the same thread the ticks read it on.
            new Handler(context.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    ScanDevice scanDevice = new ScanDevice(device, pathLoss, manufacturerData);

                    // The scanning flag is checked again because the scan may stop between the
                    // post and this run.
                    if (scanning.get() && scanDevice.isValid()) {
                        devices.add(scanDevice);
                        devices.notifyDataSetChanged();
                        log.debug("Added device: " + device.getName());
                    }
                }
            });
        }
    }
    //endregion
}
