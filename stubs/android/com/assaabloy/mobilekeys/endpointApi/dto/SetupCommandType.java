/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** The kinds of command that the key server sends during endpoint setup (SetupCommandParser). */
public enum SetupCommandType {
    PERSONALIZE,
    CDM,
    POLL,
    AKE
}
