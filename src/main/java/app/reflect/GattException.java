/*
 * Unchecked exception for GATT failures that carries a recoverable flag; the one-argument
 * constructor sets that flag to true.
 */
package app.reflect;

public class GattException extends RuntimeException {
    private final boolean recoverable;

    public GattException(String message) {
        this(message, true);
    }

    public GattException(String message, boolean recoverable) {
        super(message);
        this.recoverable = recoverable;
    }

    public boolean isRecoverable() {
        return this.recoverable;
    }
}
