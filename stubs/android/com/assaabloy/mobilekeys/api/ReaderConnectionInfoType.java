/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public enum ReaderConnectionInfoType {
    UNKNOWN,
    NO_MOBILE_KEYS,
    NO_VALID_KEY,
    TRANSACTION_COMPLETED;

    /** A reader's status word: a completed transaction, else unknown. */
    public static ReaderConnectionInfoType fromStatusWord(com.assaabloy.seos.access.apdu.StatusWord statusWord) {
        return statusWord == com.assaabloy.seos.access.apdu.StatusWord.NO_ERROR ? TRANSACTION_COMPLETED : UNKNOWN;
    }
}
