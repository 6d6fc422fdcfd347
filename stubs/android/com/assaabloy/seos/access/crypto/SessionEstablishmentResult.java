/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** What an established secure session hands on: its algorithm, its keys and its initial MAC chain. */
public final class SessionEstablishmentResult {
    private final EncryptionAlgorithm algorithm;
    private final KeyDerivationResult keys;
    private final byte[] macChain;

    public SessionEstablishmentResult(EncryptionAlgorithm algorithm, KeyDerivationResult keys, byte[] macChain) {
        this.algorithm = algorithm;
        this.keys = keys;
        this.macChain = macChain;
    }
}
