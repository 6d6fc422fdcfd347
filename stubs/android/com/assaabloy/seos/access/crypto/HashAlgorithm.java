/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/**
 * The key derivation's hash (`SecureSession2.createDigest` switches over SHA_1 and SHA_256). The ids that the
 * applet and the key server know them by are the vendor's and not in the tree: these are numbered in order.
 */
public enum HashAlgorithm {
    SHA_1,
    SHA_256;

    public int algorithmId() {
        return ordinal();
    }
}
