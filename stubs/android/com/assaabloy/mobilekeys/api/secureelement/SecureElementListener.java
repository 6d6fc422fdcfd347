/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.secureelement;

/** Told when the content of the secure element changed (keys added, removed, the vault erased). */
public interface SecureElementListener {
    void onSecureElementChange();
}
