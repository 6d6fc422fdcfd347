/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.hce;

/** The SDK's card-emulation service, as the SDK names it: the engine's NFC service. */
public class HceService extends app.reflect.NfcHostApduService {
}
