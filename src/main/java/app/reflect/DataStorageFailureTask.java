/*
 * Erases the secure element's vault, then returns an outcome that hands the callback a
 * DATA_STORAGE_DECRYPTION_FAILED error.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

public class DataStorageFailureTask implements ExecutableTask {

    private final MobileKeysCallback callback;
    private final SeosSecureElement seosSecureElement;

    public DataStorageFailureTask(MobileKeysCallback callback, SeosSecureElement seosSecureElement) {
        this.callback = callback;
        this.seosSecureElement = seosSecureElement;
    }

    @Override
    public Lifecycle2 execute() {
        // Erasing comes before the outcome is built, so the vault is already cleared by the time
        // the outcome is returned.
        seosSecureElement.eraseVault();
        return new CallbackOutcome(callback, new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED));
    }
}
