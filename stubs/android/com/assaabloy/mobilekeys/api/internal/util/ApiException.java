/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.internal.util;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;

/** A failure inside the SDK, with its internal error code and, where there is one, the status that came with it. */
public class ApiException extends RuntimeException {
    private final InternalErrorCode errorCode;
    private final Object errorStatus;

    public ApiException(InternalErrorCode errorCode) {
        this(errorCode, null, String.valueOf(errorCode));
    }

    public ApiException(InternalErrorCode errorCode, Throwable cause) {
        this(errorCode, cause, cause != null ? cause.getMessage() : String.valueOf(errorCode));
    }

    public ApiException(InternalErrorCode errorCode, String message) {
        this(errorCode, null, message);
    }

    public ApiException(InternalErrorCode errorCode, Throwable cause, String message) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorStatus = null;
    }

    public ApiException(String message, InternalErrorCode errorCode) {
        this(errorCode, null, message);
    }

    public ApiException(ApiException other) {
        super(other.getMessage(), other);
        this.errorCode = other.errorCode;
        this.errorStatus = other.errorStatus;
    }

    public ApiException(Exception cause) {
        this(cause instanceof ApiException ? ((ApiException) cause).errorCode : InternalErrorCode.UNKNOWN_ERROR, cause);
    }

    public InternalErrorCode getErrorCode() {
        return errorCode;
    }

    public Object getErrorStatus() {
        return errorStatus;
    }
}
