// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry): a
// public key of VirgilCrypto.
package com.bridabex.sdk.crypto;

import java.security.PublicKey;

public class VirgilPublicKey {
    final PublicKey key;

    VirgilPublicKey(PublicKey key) {
        this.key = key;
    }
}
