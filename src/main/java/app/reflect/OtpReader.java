package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

/**
 * A key's one-time password and its counter, as MobileKeysImpl asks for them (written from it). The applet's
 * OTP command is the vendor's and not in the tree: both stop with a secure element error.
 */
public class OtpReader {
    private final SeosSecureElement secureElement;
    private final MobileKey mobileKey;

    public OtpReader(SeosSecureElement secureElement, MobileKey mobileKey) {
        this.secureElement = secureElement;
        this.mobileKey = mobileKey;
    }

    public String getOtpValue() {
        throw new ApiException(InternalErrorCode.SECURE_ELEMENT_ERROR, "the applet's OTP command is not in the tree");
    }

    public long getOtpCounter() {
        throw new ApiException(InternalErrorCode.SECURE_ELEMENT_ERROR, "the applet's OTP command is not in the tree");
    }
}
