/*
 * Wraps the inherited scanner with a timer: starting a scan schedules it, while stopping or
 * restarting cancels it. On each callback result a new scan cycle begins only when the scanner is
 * started but not scanning. Scan settings add aggressive matching and a callback for every match.
 */
package app.reflect;

import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import org.slf4j.Logger;

public class ScanController extends search implements Callback2<Object> {

  private static final int SCAN_PERIOD_MS2 = 60000;
  private static final Logger LOG2 = LoggerHelper.loggerFor(ScanController.class);
  private final DelayedTask<Object> timer;

  public ScanController(
          Context context,
          BleConnectionState handler,
          BeaconCallback callback,
          ScanConfiguration policy
  ) {
    super(context, handler, callback, policy);
    // Passes this object as the timer's callback, with a 60000 ms delay and the handler also given
    // to the superclass.
    this.timer = new DelayedTask<>(handler, this, 60000L);
  }

  @Override
  public void onResult(Object arg) {
    ScanController.LOG2.getClass();
    // A running cycle is left alone, and a stopped scanner is not revived.
    if (!this.isScanning() && this.isStarted()) {
      ScanController.LOG2.getClass();
      this.startScanCycle();
    }
  }

  @Override
  public void restartScan() {
    // Cancelling here and in stopScan keeps the timer scheduled only from startScan until the next
    // stop or restart.
    this.timer.cancel();
    super.restartScan();
  }

  @Override
  public boolean startScan() {
    this.timer.scheduleNow();
    return super.startScan();
  }

  @Override
  public ScanSettings.Builder buildScanSettings(int scanMode) {
    return super.buildScanSettings(scanMode)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
  }

  @Override
  public boolean stopScan() throws SecurityException {
    this.timer.cancel();
    return super.stopScan();
  }
}
