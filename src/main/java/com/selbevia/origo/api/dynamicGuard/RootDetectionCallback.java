/*
 * Contract for receiving a single boolean result through isRootDetected. Implementers decide how
 * to react to it.
 */
package com.selbevia.origo.api.dynamicGuard;

public interface RootDetectionCallback {
    void isRootDetected(boolean detected);
}
