/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** The server personalizes the endpoint. */
public class Personalize extends SetupCommand {
}
