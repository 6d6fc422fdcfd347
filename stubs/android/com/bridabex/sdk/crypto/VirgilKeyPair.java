// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry): a
// key pair of VirgilCrypto.
package com.bridabex.sdk.crypto;

public class VirgilKeyPair {
    private final VirgilPublicKey publicKey;
    private final VirgilPrivateKey privateKey;

    VirgilKeyPair(VirgilPublicKey publicKey, VirgilPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public VirgilPublicKey getPublicKey() {
        return publicKey;
    }

    public VirgilPrivateKey getPrivateKey() {
        return privateKey;
    }
}
