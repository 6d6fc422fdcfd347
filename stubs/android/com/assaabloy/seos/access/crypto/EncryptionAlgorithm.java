/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** An algorithm of the applet's secure messaging, by the id that the applet and the key server know it by. */
public final class EncryptionAlgorithm {
    private final int algorithmId;

    public EncryptionAlgorithm(int algorithmId) {
        this.algorithmId = algorithmId;
    }

    public int algorithmId() {
        return algorithmId;
    }
}
