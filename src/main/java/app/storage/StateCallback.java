package app.storage;

/**
 * Single callback passing one boolean, detected, when a state changes.
 */
public interface StateCallback {
    void onStateChanged(boolean detected);
}
