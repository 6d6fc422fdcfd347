package app.reflect;

/** Lifecycle implementation whose active state is fixed at construction. */
public class ActiveLifecycle implements Lifecycle2 {

    /** Immutable flag indicating whether the lifecycle is active. */
    private final boolean flag;

    /** Construct an ActiveLifecycle with the given active flag.
     * @param flag {@code true} if the lifecycle is active; {@code false} otherwise.
     */
    public ActiveLifecycle(boolean flag) {
        this.flag = flag;
    }

    /** Returns whether this lifecycle instance is active. */
    @Override
    public boolean isActive() {
        return flag;
    }

    /** Stop does nothing here. */
    @Override
    public void stop() {
    }
}
