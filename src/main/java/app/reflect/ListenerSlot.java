package app.reflect;

/** Holder for a {@link SessionContext} listener. */
public interface ListenerSlot {
    void setListener(SessionContext listener);
    SessionContext getListener();
}
