package app.reflect;

/**
 * A failure of the key engine that carries a short reason code; the subclasses name the kinds.
 */
public class StatusHelper extends RuntimeException {
    private short reason;

    public StatusHelper(short reason) {
        super("reason " + reason);
        this.reason = reason;
    }

    public short getReason() {
        return reason;
    }

    public void setReason(short reason) {
        this.reason = reason;
    }
}
