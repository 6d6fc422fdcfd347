// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry).
package com.bridabex.sdk.crypto.exceptions;

public class CryptoException extends Exception {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
