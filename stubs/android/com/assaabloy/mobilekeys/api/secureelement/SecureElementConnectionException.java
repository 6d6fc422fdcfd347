/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.secureelement;

/** The connection to the secure element failed (it could not be opened or an exchange broke off). */
public class SecureElementConnectionException extends SecureElementException {
    public SecureElementConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
