/*
 * Task that syncs readbacks for all keys on the secure element and then returns an outcome
 * wrapping the callback.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

public class SessionSource implements ExecutableTask {
    private final MobileKeysCallback callback;
    private final SeosSecureElement secureElement;

    public SessionSource(SeosSecureElement store, MobileKeysCallback cb) {
        this.secureElement = store;
        this.callback = cb;
    }

    @Override
    public Lifecycle2 execute() {
        // syncReadbacks catches any Exception itself, so the outcome is built even when readbacks
        // fail.
        new KeyReadbackSyncer(this.secureElement).syncReadbacks();
        return new CallbackOutcome(this.callback);
    }
}
