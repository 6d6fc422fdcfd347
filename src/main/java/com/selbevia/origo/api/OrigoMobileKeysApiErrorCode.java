/*
 * Mirrors the SDK's error codes by name. from maps null to INTERNAL_ERROR, and an SDK name not
 * listed here makes valueOf throw IllegalArgumentException.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;

public enum OrigoMobileKeysApiErrorCode {
    INTERNAL_ERROR,
    SDK_BUSY,
    SDK_INCORRECTLY_STARTED,
    ENDPOINT_NOT_SETUP,
    INVALID_INVITATION_CODE,
    VAULT_CORRUPT,
    SERVER_UNREACHABLE,
    DEVICE_NOT_ELIGIBLE;

    public static OrigoMobileKeysApiErrorCode from(MobileKeysApiErrorCode code) {
        return code == null ? INTERNAL_ERROR : valueOf(code.name());
    }
}
