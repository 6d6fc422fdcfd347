/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

/** The exchange with a reader failed. */
public class SeosResourceException extends Exception {
    public SeosResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
