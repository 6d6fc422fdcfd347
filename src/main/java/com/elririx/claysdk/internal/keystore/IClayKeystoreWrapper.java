package com.elririx.claysdk.internal.keystore;

import java.security.KeyStore;

import javax.crypto.Cipher;

/**
 * This interface exposes the public methods of {@link ClayKeystoreWrapper}.
 */
public interface IClayKeystoreWrapper {

    /**
     * Returns null if the keystore could not be loaded.
     */
    KeyStore getKeystore();

    Cipher getCipher();

    /**
     * May return the plaintext unchanged or null; see the implementation.
     */
    String encrypt(String value, String alias);

    String decrypt(String encrypted, String alias);
}
