/*
 * Checked exception for readback failures, with an optional cause.
 */
package app.reflect;

public class ReadbackException extends Exception {
    public ReadbackException(String message) {
        super(message);
    }

    public ReadbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
