/*
 * execute resets the SecureStore first, then tells the ErrorReporter it is ready, and returns a
 * CallbackOutcome wrapping the MobileKeysCallback.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

public class CallbackTaskProvider implements ExecutableTask {
    private final MobileKeysCallback callback;
    private final ErrorReporter session;
    private final SecureStore reader;

    public CallbackTaskProvider(MobileKeysCallback callback, ErrorReporter session, SecureStore reader) {
        this.callback = callback;
        this.session = session;
        this.reader = reader;
    }

    @Override
    public Lifecycle2 execute() {
        reader.reset();
        session.notifyReady();
        return new CallbackOutcome(callback);
    }
}
