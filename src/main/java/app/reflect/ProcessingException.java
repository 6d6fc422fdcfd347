/*
 * Checked exception carrying a message and an optional cause; the one-argument constructor passes
 * a null cause.
 */
package app.reflect;

public final class ProcessingException extends Exception {
    public ProcessingException(String message) {
        this(message, null);
    }

	public ProcessingException(String message, Throwable cause) {
		super(message, cause);
	}
}
