/*
 * Unchecked exception carrying only a message; performReadback throws it when a reply is
 * unsuccessful.
 */
package app.reflect;

public class ReadbackRuntimeException extends RuntimeException {
    public ReadbackRuntimeException(String message) {
        super(message);
    }
}
