/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.internal;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;

/** The SDK's internal error codes, each with the public error code that callers of the API see. */
public enum InternalErrorCode {
    API_SESSION_CLOSED(MobileKeysApiErrorCode.SDK_INCORRECTLY_STARTED),
    DATA_STORAGE_DECRYPTION_FAILED(MobileKeysApiErrorCode.VAULT_CORRUPT),
    DATA_STORAGE_ENCRYPTION_FAILED(MobileKeysApiErrorCode.VAULT_CORRUPT),
    ENDPOINT_ERROR(MobileKeysApiErrorCode.INTERNAL_ERROR),
    ENDPOINT_NOT_SETUP(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP),
    INTERNAL_ERROR(MobileKeysApiErrorCode.INTERNAL_ERROR),
    SDK_BUSY(MobileKeysApiErrorCode.SDK_BUSY),
    SECURE_ELEMENT_ERROR(MobileKeysApiErrorCode.INTERNAL_ERROR),
    SERVER_COMMUNICATION_FAILED(MobileKeysApiErrorCode.SERVER_UNREACHABLE),
    UNKNOWN_ERROR(MobileKeysApiErrorCode.INTERNAL_ERROR),
    UNKNOWN_INVITATION_CODE(MobileKeysApiErrorCode.INVALID_INVITATION_CODE);

    private final MobileKeysApiErrorCode apiErrorCode;

    InternalErrorCode(MobileKeysApiErrorCode apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public MobileKeysApiErrorCode getApiErrorCode() {
        return apiErrorCode;
    }

    /** The code of a failed call to the key server, from its HTTP status. */
    public static InternalErrorCode fromStatusCode(int status) {
        if (status == 404) {
            return UNKNOWN_INVITATION_CODE;
        }
        if (status <= 0 || status >= 500) {
            return SERVER_COMMUNICATION_FAILED;
        }
        return ENDPOINT_ERROR;
    }
}
