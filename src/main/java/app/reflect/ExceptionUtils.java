/*
 * Holds three public static counters and a helper that rethrows a given throwable.
 */
package app.reflect;

public class ExceptionUtils {
    public static int countA = 13;
    public static int countB = 2;
    public static int countC = 1;

    public static void sneakyThrow(Throwable t) throws Throwable {
        throw t;
    }
}
