/*
 * Single-method contract for work that yields a Lifecycle2 when executed.
 */
package app.reflect;

public interface ExecutableTask {
    Lifecycle2 execute();
}
