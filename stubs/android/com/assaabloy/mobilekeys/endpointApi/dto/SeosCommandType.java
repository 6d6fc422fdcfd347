/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** The kinds of the key server's commands to the vault (an endpoint update or unregistration). */
public enum SeosCommandType {
    ISSUE,
    UPDATE,
    REVOKE,
    UNINSTALL,
    POLL
}
