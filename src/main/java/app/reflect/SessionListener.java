package app.reflect;

import com.assaabloy.mobilekeys.api.ble.SessionState;

/**
 * Defines the contract for components that respond to session lifecycle events.
 */
public interface SessionListener {

    /**
     * Called when the secure session state changes.
     * @param device the BLE device that triggered the event
     * @param state the updated secure session state
     */
    void onSessionStateChanged(BleDevice device, SessionState state);

    /**
     * Called to determine whether a failed session should be retried.
     * @param device the BLE device of the session
     * @param attemptCount the current number of retry attempts
     * @return true to allow retry, false otherwise
     */
    boolean shouldRetry(BleDevice device, int attemptCount);

    void onSessionError(BleDevice device, SessionState state);

    void onStateUpdated(SessionState sessionState);
}
