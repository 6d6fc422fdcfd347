package app.reflect;

/** Registry interface for lifecycle listeners.
 */
public interface ListenerRegistry {
    void addListener(LifecycleListener listener);
    void removeListener(LifecycleListener listener);
    void notifyListener(LifecycleListener event);
    boolean hasListeners();
}
