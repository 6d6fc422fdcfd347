package app.reflect;

/** Callback interface with a single action. */
public interface Callback {
    /** Invoke the callback action. */
    void invoke();
}
