/*
 * Supplies the ErrorReporter that callers use as their event bus.
 */
package app.reflect;

public interface SessionSource2 {
    ErrorReporter getEventBus();
}
