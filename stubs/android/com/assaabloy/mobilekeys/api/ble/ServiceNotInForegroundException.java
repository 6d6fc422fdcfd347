/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** A scan was asked for without the foreground service while the scan configuration allows background scanning. */
public class ServiceNotInForegroundException extends IllegalStateException {
    public ServiceNotInForegroundException(String message) {
        super(message);
    }
}
