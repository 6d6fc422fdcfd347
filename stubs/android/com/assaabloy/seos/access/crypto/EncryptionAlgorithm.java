/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** An algorithm of the applet's secure messaging, by the id that the applet and the key server know it by. */
public final class EncryptionAlgorithm {
    /** AES-128: the cipher that the secure session (`SecureSession2`) describes, 16-byte blocks and keys. */
    private static final int AES_BLOCK_SIZE = 16;
    private static final int AES_KEY_SIZE = 16;

    private final int algorithmId;

    public EncryptionAlgorithm(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    public int algorithmId() {
        return algorithmId;
    }

    public int blockSize() {
        return AES_BLOCK_SIZE;
    }

    public int keySize() {
        return AES_KEY_SIZE;
    }
}
