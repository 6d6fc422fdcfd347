package app.reflect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import org.slf4j.Logger;

/**
 * Fixed-period scan loop that also reacts to Bluetooth adapter state changes; subclasses give the
 * readiness and permission checks.
 */
public abstract class BleAdapterMonitor implements BluetoothStateChangeReceiver.BluetoothStateChangedListener, ScanModeCallback {
    private static final Logger LOG = LoggerHelper.loggerFor(BleAdapterMonitor.class);

    public static final long SCAN_PERIOD_MS = 1000L;

    public final BleConnectionState scanDriver;
    public final Runnable stopTask;
    public final Runnable restartTask;
    public final Context context;
    public final ScanConfiguration scanSettings;
    private final BluetoothStateChangeReceiver bluetoothReceiver;
    private final BeaconCallback listener;
    private boolean started = false;
    private boolean scanning = false;

    public BleAdapterMonitor(Context context,
                             BleConnectionState scanDriver,
                             BeaconCallback listener,
                             ScanConfiguration scanSettings) {
        this.context = context;
        this.scanDriver = scanDriver;
        this.scanSettings = scanSettings;
        this.listener = listener;
        this.stopTask = new StopTask();
        this.restartTask = new RestartTask();
        // The receiver is created here, but it reports state changes only after registerReceiver
        // is called.
        this.bluetoothReceiver = new BluetoothStateChangeReceiver(this, context);
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Clears pending tasks first, then queues an immediate tick only when the monitor is not
     * marked started.
     */
    public void startScanCycle() {
        postStartTasks();

        if (!started) {
            scheduleScan(0L);
        }
    }

    /**
     * Register BluetoothReceiver so we know when the BLE state changes
     */
    public void registerReceiver() {
        bluetoothReceiver.register();
    }

    /**
     * Cancels the pending scan tasks.
     */
    public void postStartTasks() {
        scanDriver.cancel(stopTask);
        scanDriver.cancel(restartTask);
    }

    public void setScanCallback(PooledBuffer event) {
        this.listener.onEvent(event);
    }

    /**
     * Stop the scanning and unregister from the BluetoothStateChangeReceiver
     */
    public final void stopAndUnregisterReceiver() {
        restartScan();
        bluetoothReceiver.unRegister();
        stopScan();
    }

    /**
     * Unlike stopAndUnregisterReceiver, this calls onScanTick in place of stopScanCycle before
     * unregistering.
     */
    public final void stopAndUnregister() {
        onScanTick();
        bluetoothReceiver.unRegister();
        stopScan();
    }


    public BluetoothAdapter getBluetoothAdapter() {
        // The service name is decoded at run time; the cast assumes it yields the BluetoothManager
        // service.
        BluetoothManager btManager = ((BluetoothManager) context.getSystemService(StringDecoder.decodePair("-6>-;548+", (char) (ConstantSourceB.nextInt() ^ 0xe746d2f0), (char) (ConstantSourceC.nextInt() ^ 0x7f185ee3))));
        return btManager.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        return BleSupportHelper.isBleEnabled(context);
    }

    public abstract boolean canStartScan();
    public abstract void onScanTick();
    public abstract boolean startScan();
    public abstract boolean stopScan();
    public abstract void restartScan();

    public void scheduleScanDefault() {
        this.scheduleScan(BleAdapterMonitor.SCAN_PERIOD_MS);
    }

    public void scheduleImmediateScan() {
        this.scheduleScan(0L);
    }

    /**
     * Final so every scheduling path posts the same stopTask instance, which is what
     * postStartTasks cancels.
     */
    public final void scheduleScan(long delay) {
        this.scanDriver.scheduleDelayed(this.stopTask, delay);
    }

    private final class StopTask implements Runnable {
        private StopTask() {
        }

        @Override
        public final void run() {
            // When not ready, the scanning flag keeps its previous value.
            if (BleAdapterMonitor.this.canStartScan()) {
                BleAdapterMonitor.this.scanning = BleAdapterMonitor.this.startScan();
            }

            // While scanning, no tick is rescheduled; only listener.onStop is signalled.
            if (BleAdapterMonitor.this.scanning) {
                BleAdapterMonitor.this.listener.onStop();
            } else {
                long timeout = SCAN_PERIOD_MS;
                if (!BleSupportHelper.hasBlePermission(BleAdapterMonitor.this.context, BleAdapterMonitor.this.scanSettings.bluetoothMode())) {
                    // Without BLE permission the retry waits ten times longer: 10000 ms in place
                    // of 1000 ms.
                    timeout = SCAN_PERIOD_MS * 10L;
                }
                BleAdapterMonitor.this.scheduleScan(timeout);
            }
        }
    }

    private final class RestartTask implements Runnable {
        private RestartTask() {
        }

        @Override
        public final void run() {
            // Errors from onStopped are ignored so the flag reset and onFinish always happen.
            try {
                BleAdapterMonitor.this.stopScan();
            } catch (Exception e) {
                // failures are ignored; the scanning flag is reset below
            }
            BleAdapterMonitor.this.scanning = false;
            BleAdapterMonitor.this.listener.onFinish();
        }
    }

    @Override
    public void onBluetoothEnabled() {
        // Waits one full period before scanning after Bluetooth is enabled.
        scheduleScan(SCAN_PERIOD_MS);
    }

    @Override
    public void onBluetoothDisabled() {
        // Only cancels pending tasks; the scanning flag is not cleared.
        postStartTasks();
    }

    @Override
    public abstract void onScanEnabled();

    @Override
    public abstract void onScanPaused();

    @Override
    public abstract void onScanIdle();

    @Override
    public abstract void onScanDisabled();
}
