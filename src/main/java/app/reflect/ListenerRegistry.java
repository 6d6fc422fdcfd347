/*
 * Adds, removes and notifies ExecutableTask listeners, and reports whether any are registered.
 */
package app.reflect;

/** Registry interface for lifecycle listeners.
 */
public interface ListenerRegistry {
    void addListener(ExecutableTask listener);
    void removeListener(ExecutableTask listener);
    void notifyListener(ExecutableTask event);
    boolean hasListeners();
}
