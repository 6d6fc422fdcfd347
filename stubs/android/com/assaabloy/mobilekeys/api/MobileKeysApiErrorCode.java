/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public enum MobileKeysApiErrorCode {
    INTERNAL_ERROR,
    SDK_BUSY,
    SDK_INCORRECTLY_STARTED,
    ENDPOINT_NOT_SETUP,
    INVALID_INVITATION_CODE,
    VAULT_CORRUPT,
    SERVER_UNREACHABLE,
    DEVICE_NOT_ELIGIBLE
}
