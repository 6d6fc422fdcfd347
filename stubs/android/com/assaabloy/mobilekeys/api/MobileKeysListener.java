/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public interface MobileKeysListener {
    /** {@code what}: 1 the endpoint info changed, 2 the list of keys changed (both bits may be set). */
    void onMobileKeysChanged(int what);
}
