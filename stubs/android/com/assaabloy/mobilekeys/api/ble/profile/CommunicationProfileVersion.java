/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble.profile;

/** The version of a reader's advertised communication profile (its profile nibble: 0, 1, or another). */
public enum CommunicationProfileVersion {
    V0,
    V1,
    V1NA
}
