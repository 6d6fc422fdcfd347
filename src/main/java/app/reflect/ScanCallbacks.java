/*
 * Six scan lifecycle commands, each one passed on by a BleScanScheduler method.
 */
package app.reflect;

public interface ScanCallbacks {
    void onStopScan();
    void onPauseScan();
    void onIdleScan();
    void onStopScanner();
    void onStartScan();
    void onResumeScan();
}
