// Stand-in for the key pair types of the crypto library behind com.bridabex.sdk.crypto (not served
// by any registry): only the curve that the code asks for.
package com.bridabex.sdk.crypto;

public enum KeyPairType {
    SECP256R1("secp256r1");

    final String curve;

    KeyPairType(String curve) {
        this.curve = curve;
    }
}
