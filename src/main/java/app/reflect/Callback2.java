/*
 * Receives a single result of type T through onResult, returning nothing.
 */
package app.reflect;

public interface Callback2<T> {
    void onResult(T result);
}
