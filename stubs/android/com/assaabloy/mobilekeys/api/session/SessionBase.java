/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.session;

/** A session the SDK hands out: open until closed. */
public interface SessionBase {
    boolean isSessionOpen();

    void close();
}
