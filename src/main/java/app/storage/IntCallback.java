/*
 * Declares a callback that receives one integer count as its result.
 */
package app.storage;

public interface IntCallback {
    void onResult(int count);
}
