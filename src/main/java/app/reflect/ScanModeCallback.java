package app.reflect;

/** Written from its implementer (BleAdapterMonitor and its scanners): the scan is enabled, paused, idle or disabled. */
public interface ScanModeCallback {
    void onScanEnabled();

    void onScanPaused();

    void onScanIdle();

    void onScanDisabled();
}
