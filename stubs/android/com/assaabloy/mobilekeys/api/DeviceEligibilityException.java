/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its caller DeviceEligibilityImpl. */
package com.assaabloy.mobilekeys.api;

/** The device's eligibility could not be fetched. */
public class DeviceEligibilityException extends Exception {
    public DeviceEligibilityException(String message) {
        super(message);
    }

    public DeviceEligibilityException(String message, Throwable cause) {
        super(message, cause);
    }
}
