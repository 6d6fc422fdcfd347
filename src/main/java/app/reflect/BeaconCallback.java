package app.reflect;

/** Written from its caller (BleAdapterMonitor): takes each scan result, and hears when a scan stops and when it ends. */
public interface BeaconCallback {
    void onEvent(PooledBuffer event);

    void onStop();

    void onFinish();
}
