package app.reflect;

/**
 * A callback should be attached before calling open() so that events raised by the connection are
 * not missed.
 */
public interface Connection {
    /**
     * Opens the connection.
     */
    void open();

    /**
     * @return True if open, false if not open.
     */
    boolean isOpen();

    /**
     * Attaches the callback for this connection.
     *
     * @param callback Callback to attach.
     */
    void attach(Action callback);
}
