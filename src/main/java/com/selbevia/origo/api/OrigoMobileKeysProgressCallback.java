/*
 * Adds progress reports; OrigoMobileKeysImpl forwards SDK progress only to callbacks of this
 * subtype.
 */
package com.selbevia.origo.api;

public interface OrigoMobileKeysProgressCallback extends OrigoMobileKeysCallback {
    void handleMobileKeysTransactionProgress(OrigoProgressEvent progressEvent);
}
