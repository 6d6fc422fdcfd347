// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry).
package com.bridabex.sdk.crypto.exceptions;

public class VerificationException extends CryptoException {
    public VerificationException(Throwable cause) {
        super(cause);
    }
}
