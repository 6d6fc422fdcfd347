/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** Which way a reader's filtered signal moves: the phone comes nearer, goes away, or stays. */
public enum Movement {
    STATIC,
    TOWARDS,
    AWAY
}
