/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public enum ProgressType {
    MOBILE_KEY_ISSUE,
    MOBILE_KEY_REVOKE,
    MOBILE_KEY_UPDATE,
    ENDPOINT_TEARDOWN
}
