package app.reflect;

/** Lifecycle interface for components that report an active state and can be stopped.
 */
public interface Lifecycle2 {

    /** @return {@code true} if the component is active; {@code false} otherwise.
     */
    boolean isActive();

    /** Stops the component. */
    void stop();
}
