/*
 * Numeric error codes carried by ClayException, with a reverse lookup from a number back to its
 * constant.
 */
package com.elririx.claysdk.api.error;

public enum ClayErrorCode {

    /**
     * Default error code
     */
    GENERIC_ERROR(400),
    DECRYPT_FAILED_ERROR(500),
    INVALID_PRIVATE_KEY_ERROR(501),
    PRIVATE_KEY_IS_NULL_ERROR(502),
    PRIVATE_KEY_IS_EMPTY_ERROR(503),
    INVALID_MKEY_ERROR(504),
    INVALID_BASE64_MKEY(506),
    INVALID_API_PUBLIC_KEY(507),
    EMPTY_API_PUBLIC_KEY(508),
    JUSTIN_BLE_INITIALIZATION_KEY(509);

    private int mValue;

    /**
     * Enum constructor
     * @param value The numeric error code.
     */
    ClayErrorCode(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant in turn. A number with no constant falls back to GENERIC_ERROR, so
     * forInt(505) returns GENERIC_ERROR because no constant uses 505.
     */
    public static ClayErrorCode forInt(int value) {
        for (ClayErrorCode clayErrorCode : ClayErrorCode.values()) {
            if (clayErrorCode.getValue() == value) {
                return clayErrorCode;
            }
        }

        return GENERIC_ERROR;
    }

    public int getValue() {
        return mValue;
    }
}
