/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public class MobileKeysException extends Exception {
    private final MobileKeysApiErrorCode errorCode;
    private final Object errorStatus;

    public MobileKeysException(MobileKeysApiErrorCode errorCode) {
        this(errorCode, null, null);
    }

    public MobileKeysException(MobileKeysApiErrorCode errorCode, Throwable cause) {
        this(errorCode, cause, null);
    }

    public MobileKeysException(MobileKeysApiErrorCode errorCode, Throwable cause, Object errorStatus) {
        super(String.valueOf(errorCode), cause);
        this.errorCode = errorCode;
        this.errorStatus = errorStatus;
    }

    public MobileKeysException(com.assaabloy.mobilekeys.api.internal.InternalErrorCode errorCode, Throwable cause, Object errorStatus) {
        this(errorCode.getApiErrorCode(), cause, errorStatus);
    }

    public MobileKeysException(String message, MobileKeysApiErrorCode errorCode, Throwable cause, Object errorStatus) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorStatus = errorStatus;
    }

    public MobileKeysApiErrorCode getErrorCode() {
        return errorCode;
    }

    public Object getErrorStatus() {
        return errorStatus;
    }

    public String getCauseMessage() {
        return getCause() != null ? getCause().getMessage() : getMessage();
    }
}
