package com.elririx.claysdk.api.error;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

/**
 * The SDK's one exception: a numeric code, either a ClayErrorCode value or a code of the lock
 * library, with its message from ClayErrorMessage or from the library exception.
 */
public class ClayException extends Exception {

    /**
     * Codes of the lock library that callers tell apart; they arrive through ClayException(JustinException).
     */
    public static final class ErrorCodes {
        public static final int TIMEOUT_REACHED_ERROR = 408;
        public static final int INCORRECT_MOBILE_KEY_DATA_ERROR = 411;
        public static final int BLUETOOTH_NOT_SUPPORTED_ERROR = 504;
        public static final int BLUETOOTH_FEATURE_NOT_ENABLED_ERROR = 505;
        public static final int COARSE_LOCATION_PERMISSION_DENIED_ERROR = 506;
        public static final int COARSE_LOCATION_NOT_ENABLED_ERROR = 507;
        public static final int BLUETOOTH_NOT_INITIALIZED_ERROR = 508;

        private ErrorCodes() {
        }
    }

    private int errorCode;

    public ClayException(ClayErrorCode code) {
        super(ClayErrorMessage.MapClayException(code.getValue()));
        this.errorCode = code.getValue();
    }

    public ClayException(JustinException cause) {
        super(cause.getMessage(), cause);
        this.errorCode = cause.getErrorCode();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
