/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.tsm;

import app.reflect.KeyMaterial3;
import app.reflect.Provider;

/** The key of the endpoint setup's authenticated key exchange: key material of the kind SETUP_AKE. */
public class SetupAkeKey extends KeyMaterial3 {
    public SetupAkeKey(byte[] key) {
        super(key, Provider.KeyKind.SETUP_AKE);
    }
}
