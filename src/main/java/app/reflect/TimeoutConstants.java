package app.reflect;

/**
 * Holds timeout constants; DEFAULT_TIMEOUT_MS is 20 000 ms, or 20 s.
 */
public final class TimeoutConstants {
	
	/** Timeout in milliseconds */
	private static final long DEFAULT_TIMEOUT_MS = 20 * 1000;
}
