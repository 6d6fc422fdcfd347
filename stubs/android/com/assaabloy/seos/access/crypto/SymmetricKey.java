/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** A SEOS session key: CBC encryption under it (optionally ISO 7816-4 padded) and the CMAC that it computes over data. */
public interface SymmetricKey {
    byte[] cmac(byte[] data);

    byte[] encrypt(byte[] data, byte[] iv, boolean pad);

    byte[] decrypt(byte[] data, byte[] iv, boolean pad);

    EncryptionAlgorithm algorithm();
}
