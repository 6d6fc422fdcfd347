/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public enum ProgressType {
    MOBILE_KEY_ISSUE,
    MOBILE_KEY_REVOKE,
    MOBILE_KEY_UPDATE,
    ENDPOINT_TEARDOWN;

    /** The progress that a command of the key server makes: none for a poll. */
    public static ProgressType fromCommandType(com.assaabloy.mobilekeys.endpointApi.dto.SeosCommandType type) {
        switch (type) {
            case ISSUE:
                return MOBILE_KEY_ISSUE;
            case REVOKE:
                return MOBILE_KEY_REVOKE;
            case UPDATE:
                return MOBILE_KEY_UPDATE;
            case UNINSTALL:
                return ENDPOINT_TEARDOWN;
            default:
                return null;
        }
    }
}
