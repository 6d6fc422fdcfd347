// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry): a
// private key of VirgilCrypto.
package com.bridabex.sdk.crypto;

import java.security.PrivateKey;

public class VirgilPrivateKey {
    final PrivateKey key;

    VirgilPrivateKey(PrivateKey key) {
        this.key = key;
    }
}
