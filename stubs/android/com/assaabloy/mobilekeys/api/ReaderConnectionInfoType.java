/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public enum ReaderConnectionInfoType {
    UNKNOWN,
    NO_MOBILE_KEYS,
    NO_VALID_KEY,
    TRANSACTION_COMPLETED
}
