package app.reflect;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import org.slf4j.Logger;

/**
 * Base for a BLE scan loop driven by a StopTask posted on scanDriver; subclasses decide
 * availability, permission and pending state through the abstract checks.
 */
public abstract class BleScanScheduler {
    private static final Logger LOG = LoggerHelper. loggerFor(BleScanScheduler. class);

    // BLE scan
    private final BleConnectionState scanDriver;
    private final KeyConfig listener;
    private final ScanConfiguration scanSettings;
    private final Runnable stopTask;
    private final Runnable restartTask;
    /**
     * Read through a synchronized getter but written by the task classes without a lock, so
     * callers see the value as of the last task run.
     */
    private boolean scanInProgress = false;
    private final Context context;

    private final ScanCallbacks scanController;

    public BleScanScheduler(BleConnectionState scanDriver,
                            Context context,
                            KeyConfig listener,
                            ScanConfiguration scanSettings,
                            ScanCallbacks scanController) {
        this.scanDriver = scanDriver;
        this.context = context;
        this.listener = listener;
        this.scanController = scanController;

        this.scanSettings = scanSettings;
        this.stopTask = new StopTask();
        this.restartTask = new RestartTask();
    }

    public void startScanDeferred() {
        scheduleScanDelayed(0L);
    }

    /**
     * Same as startScanDeferred: a zero delay replaces any scan-period wait, so the StopTask runs
     * at the next turn of scanDriver.
     */
    public void scheduleScanNow() {
        // Make sure to override the scan-period to start scanning now.
        scheduleScanDelayed(0L);
    }

    public abstract boolean isBleAvailable();

    public abstract boolean isScanAllowed();

    public abstract boolean isRequestPending();

    public synchronized boolean isScanInProgress() {
        return this.scanInProgress;
    }

    public BluetoothManager getBluetoothManager() {
        // The service name is produced at run time by StringDecoder; the cast assumes it yields
        // the Bluetooth system service.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(StringDecoder.decodePair(">GO>LFEI<", (char) (ConstantSourceB.nextInt() ^ 0xe746d2c0), (char) (ConstantSourceD.nextInt() ^ 0x75638)));
        return bluetoothManager;
    }

    public void stopScanAndCancel() {
        this.cancelScheduledScan();
    }

    public void stopScan() {
        this.scanController.onStopScan();
    }

    public void startScan() {
        this.scanController.onStartScan();
    }

    public void pauseScan() {
        this.scanController.onPauseScan();
    }

    public void resumeScan() {
        this.scanController.onResumeScan();
    }

    public void stopScanner() {
        this.scanController.onStopScanner();
    }

    public void idleScan() {
        this.scanController.onIdleScan();
    }

    /**
     * Cancels the pending tasks first so that only one StopTask is queued after the zero-delay
     * reschedule.
     */
    public void resetScan() {
        this.stopScanAndCancel();
        this.startScanDeferred();
    }

    /**
     * Cancels the pending scan tasks.
     */
    public void cancelScheduledScan() {
        this.scanDriver.cancel(stopTask);
        this.scanDriver.cancel(restartTask);
    }

    /**
     * The delay is in milliseconds, and each call posts stopTask again through scanDriver.
     */
    public void scheduleScanDelayed(long delayInMs) {
        scanDriver.scheduleDelayed(stopTask, delayInMs);
    }

    public Context getContext() {
        return context;
    }

    public KeyConfig getListener() {
        return listener;
    }

    /**
     * Runs isRequestPending only for its side effects and ignores the result, then always clears
     * scanInProgress.
     */
    private final class RestartTask implements Runnable {
        private RestartTask() {
        }

        @Override
        public final void run() {
            try {
                BleScanScheduler.this.isRequestPending();
            } catch (Exception e) {
                // failures are ignored; the scan flag is reset below
            }
            BleScanScheduler.this.scanInProgress = false;
        }
    }

    /**
     * One scan tick. While BLE is available the scan flag follows isScanAllowed and no retry is
     * queued. Otherwise it retries after the listener's scan period, or after ten times that
     * period when the BLE permission for the configured mode is missing, e.g. 1000 ms becomes
     * 10000 ms.
     */
    private final class StopTask implements Runnable {
        private StopTask() {
        }

        @Override
        public final void run() {
            if (BleScanScheduler.this.isBleAvailable()) {
                BleScanScheduler.this.scanInProgress = BleScanScheduler.this.isScanAllowed();
            } else if (!BleSupportHelper.hasBlePermission(BleScanScheduler.this.context, BleScanScheduler.this.scanSettings.bluetoothMode())) {
                BleScanScheduler.this.scheduleScanDelayed(BleScanScheduler.this.getListener().getScanPeriod() * 10L);
            } else {
                BleScanScheduler.this.scheduleScanDelayed(BleScanScheduler.this.getListener().getScanPeriod());
            }
        }
    }
}
