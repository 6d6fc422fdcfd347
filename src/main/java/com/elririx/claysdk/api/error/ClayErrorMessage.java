/*
 * Maps ClayErrorCode numbers to default English messages, filled once in a static block. The block
 * is keyed by each enum's getValue(), so messages stay tied to code values rather than to
 * declaration order.
 */
package com.elririx.claysdk.api.error;

import android.util.SparseArray;

/**
 * Default Error Messages
 */
final class ClayErrorMessage {

    private final static SparseArray<String> errorMap = new SparseArray<>();

    private static final String GENERIC_ERROR = "A generic error occurred.";
    private static final String DECRYPT_FAILED_ERROR = "Invalid MKEY could not be decrypted.";
    private static final String INVALID_PRIVATE_KEY_ERROR = "Private Key is invalid.";
    private static final String PRIVATE_KEY_IS_NULL_ERROR = "Private Key is null.";
    private static final String PRIVATE_KEY_IS_EMPTY_ERROR = "Private Key is empty.";
    private static final String INVALID_MKEY_ERROR = "Supplied MKEY is invalid.";
    private static final String INVALID_BASE64_MKEY = "Base64 encoding of MKEY is invalid.";
    private static final String INVALID_API_PUBLIC_KEY = "The API public key is invalid.";
    private static final String EMPTY_API_PUBLIC_KEY = "The API public key is empty.";

    /**
     * JUSTIN_BLE_INITIALIZATION_KEY gets no entry here, so its message falls back to the generic
     * text.
     */
    static
    {
        errorMap.put(ClayErrorCode.GENERIC_ERROR.getValue(), GENERIC_ERROR);
        errorMap.put(ClayErrorCode.DECRYPT_FAILED_ERROR.getValue(), DECRYPT_FAILED_ERROR);
        errorMap.put(ClayErrorCode.INVALID_PRIVATE_KEY_ERROR.getValue(), INVALID_PRIVATE_KEY_ERROR);
        errorMap.put(ClayErrorCode.PRIVATE_KEY_IS_NULL_ERROR.getValue(), PRIVATE_KEY_IS_NULL_ERROR);
        errorMap.put(ClayErrorCode.PRIVATE_KEY_IS_EMPTY_ERROR.getValue(), PRIVATE_KEY_IS_EMPTY_ERROR);
        errorMap.put(ClayErrorCode.INVALID_MKEY_ERROR.getValue(), INVALID_MKEY_ERROR);
        errorMap.put(ClayErrorCode.INVALID_BASE64_MKEY.getValue(), INVALID_BASE64_MKEY);
        errorMap.put(ClayErrorCode.INVALID_API_PUBLIC_KEY.getValue(), INVALID_API_PUBLIC_KEY);
        errorMap.put(ClayErrorCode.EMPTY_API_PUBLIC_KEY.getValue(), EMPTY_API_PUBLIC_KEY);
    }

    /**
     * Returns the related Error message for an Error code
     */
    static String MapClayException(int errorCode)
    {
        // indexOfKey returns a negative index for a key that is absent, so any unmapped code
        // resolves to the GENERIC_ERROR message. For example, 509 yields "A generic error
        // occurred.", while 504 yields the invalid MKEY text.
        return errorMap.get(errorMap.indexOfKey(errorCode) > -1 ? errorCode : ClayErrorCode.GENERIC_ERROR.getValue());
    }
}
