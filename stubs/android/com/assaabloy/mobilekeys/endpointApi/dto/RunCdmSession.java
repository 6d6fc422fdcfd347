/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto;

/** The server runs a card data management session with the endpoint. */
public class RunCdmSession extends SetupCommand {
}
