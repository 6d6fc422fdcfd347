package app.reflect;

/**
 * Holds SEOS state
 */
public interface StateStore {

    /**
     * @return current state
     */
    ByteArrayPair getState();

    /**
     * Resets SEOS state
     */
    void reset();

    /**
     * Store SEOS state
     *
     * @param blob state to store
     * @return true if state was changed, false if no change was made to stored data
     */
    boolean write(final byte[][] blob);
}
