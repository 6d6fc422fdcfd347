/*
 * Contract for objects that expose a long timestamp.
 */
package app.reflect;

public interface Timestamped {
    long getTimestamp();
}
