package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

/**
 * This class holds the outcome from a command.
 */
public class CallbackOutcome implements Lifecycle2 {
    /**
     * Receives exactly one of the completed or failed notifications for each stop() call.
     */
    private final MobileKeysCallback callbackHandler;
    private final ApiException apiError;

    /**
     * Creates an instance of {@link CallbackOutcome} for a successful command.
     */
    public CallbackOutcome(MobileKeysCallback callbackHandler) {
        this(callbackHandler, null);
    }

    /**
     * Creates an instance of {@link CallbackOutcome} for a failed command.
     */
    public CallbackOutcome(MobileKeysCallback callbackHandler, ApiException apiError) {
        this.callbackHandler = callbackHandler;
        this.apiError = apiError;
    }

    @Override
    public boolean isActive() {
        // Active means the command succeeded, that is, no error was recorded.
        return apiError == null;
    }

    @Override
    public void stop() {
        // The ApiException's code, cause and status are passed on to the callback as a
        // MobileKeysException.
        if (apiError != null) {
            callbackHandler.handleMobileKeysTransactionFailed(new MobileKeysException(
                    apiError.getErrorCode(), apiError.getCause(),
                    apiError.getErrorStatus()));
        } else {
            callbackHandler.handleMobileKeysTransactionCompleted();
        }
    }
}
