/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

/** The keys that a secure session derives: encryption and MAC keys, and the session keys when it has them. */
public final class KeyDerivationResult {
    private final SymmetricKey encryptionKey;
    private final SymmetricKey macKey;
    private final SymmetricKey sessionEncryptionKey;
    private final SymmetricKey sessionMacKey;

    public KeyDerivationResult(SymmetricKey encryptionKey, SymmetricKey macKey) {
        this(encryptionKey, macKey, null, null);
    }

    public KeyDerivationResult(SymmetricKey encryptionKey, SymmetricKey macKey,
                               SymmetricKey sessionEncryptionKey, SymmetricKey sessionMacKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
        this.sessionEncryptionKey = sessionEncryptionKey;
        this.sessionMacKey = sessionMacKey;
    }

    public SymmetricKey encryptionKey() {
        return encryptionKey;
    }

    public SymmetricKey macKey() {
        return macKey;
    }
}
