/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.crypto.SymmetricKeyPair;

/** A command whose key data is protected by the session's key-encryption keys (`SecureSession2.establishKek`). */
public interface KekProtected {
    void protect(SymmetricKeyPair keys);
}
