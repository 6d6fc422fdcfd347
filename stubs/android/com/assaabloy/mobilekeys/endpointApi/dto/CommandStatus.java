/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** Whether the endpoint carried out the key server's command. */
public enum CommandStatus {
    OK,
    FAILED
}
