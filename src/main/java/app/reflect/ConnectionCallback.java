package app.reflect;

/** The kinds of GATT operation that a BLE connection schedules, each on its own queue. */
public enum ConnectionCallback {
    READ,
    WRITE,
    NOTIFY,
    DESCRIPTOR;

    /** The operation's name in a failure's message (CommandScheduler: one already pending). */
    public final String description = name();
}
