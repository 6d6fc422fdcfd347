// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry): its exception, a numeric code.
package com.oblevex.justinmobile.sdk.exceptions;

public class JustinException extends Exception {
    private final int errorCode;

    public JustinException(int errorCode) {
        super("Mobile key library error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
