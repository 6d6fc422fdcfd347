/*
 * Carries an OrigoMobileKeysApiErrorCode together with the failure's cause. A secured-storage
 * failure is reported as INTERNAL_ERROR instead, with its storage code leading the message.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.MobileKeysException;

public class OrigoMobileKeysException extends Exception {
    private final OrigoMobileKeysApiErrorCode errorCode;

    public OrigoMobileKeysException(OrigoMobileKeysApiErrorCode errorCode, Throwable cause) {
        super(String.valueOf(errorCode), cause);
        this.errorCode = errorCode;
    }

    /** A failure of the SDK's secured file storage (api/sds), its storage error code leading the message. */
    public OrigoMobileKeysException(com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode code, String message) {
        // For a storage code C and the message "disk full", the message becomes "C: disk full"; a
        // null message leaves just C's name.
        super(message == null ? String.valueOf(code) : code + ": " + message);
        this.errorCode = OrigoMobileKeysApiErrorCode.INTERNAL_ERROR;
    }

    public OrigoMobileKeysException(MobileKeysException exception) {
        // The SDK's code is translated by name, and the SDK exception is kept as the cause.
        this(OrigoMobileKeysApiErrorCode.from(exception.getErrorCode()), exception);
    }

    public OrigoMobileKeysApiErrorCode getErrorCode() {
        return errorCode;
    }

    public String getCauseMessage() {
        Throwable cause = getCause();
        // Falls back to this exception's own message, such as the error code's name, when there is
        // no cause or the cause has no message.
        return cause != null && cause.getMessage() != null ? cause.getMessage() : getMessage();
    }
}
