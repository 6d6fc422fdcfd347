/*
 * Reports whether the private key under an alias in the Android Keystore lives inside secure
 * hardware, returned as a KeyStatus with a numeric code.
 */
package com.oblevex.justinmobile.obscured;

import android.security.keystore.KeyInfo;

import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;

public class KeyStoreChecker {
    /**
     * FOUND means the key is in secure hardware, and MISSING means it exists but is not there. Any
     * exception, including the one raised when getEntry returns null for an absent alias, gives
     * UNKNOWN.
     */
    public static KeyStatus getKeyStatus(String alias) {
        try {
            return isKeyInSecureHardware(alias) ? KeyStatus.FOUND : KeyStatus.MISSING;
        } catch (Exception e) {
            return KeyStatus.UNKNOWN;
        }
    }

    private static boolean isKeyInSecureHardware(String alias) throws Exception {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load(null);
        PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) instance.getEntry(alias, null)).getPrivateKey();
        return KeyFactory.getInstance(privateKey.getAlgorithm(), "AndroidKeyStore").getKeySpec(privateKey, KeyInfo.class).isInsideSecureHardware();
    }

    public enum KeyStatus {
        UNKNOWN(0),
        FOUND(1),
        MISSING(2);

        private final int code;

        private KeyStatus(int i) {
            this.code = i;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Returns null for a code with no matching constant, such as 3.
         */
        public static KeyStatus fromCode(int i) {
            for (KeyStatus keyStatus : values()) {
                if (keyStatus.getCode() == i) {
                    return keyStatus;
                }
            }
            return null;
        }
    }
}
