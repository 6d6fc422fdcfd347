/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.secureelement;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.seos.access.apdu.StatusWord;

/** A secure element that refused or failed a command; carries the status word it answered, if any. */
public class SecureElementException extends ApiException {
    private final StatusWord statusWord;

    public SecureElementException(String message) {
        this(message, (StatusWord) null);
    }

    public SecureElementException(String message, Throwable cause) {
        super(InternalErrorCode.SECURE_ELEMENT_ERROR, cause, message);
        this.statusWord = null;
    }

    public SecureElementException(String message, StatusWord statusWord) {
        super(InternalErrorCode.SECURE_ELEMENT_ERROR, message);
        this.statusWord = statusWord;
    }

    public StatusWord getStatusWord() {
        return statusWord;
    }
}
