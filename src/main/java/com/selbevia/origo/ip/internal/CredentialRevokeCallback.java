package com.selbevia.origo.ip.internal;

/**
 * Interface for credential revoke.
 */
public interface CredentialRevokeCallback {
    /**
     * Callback for the event credential revoke.
     */
    void onRevoke();
}
