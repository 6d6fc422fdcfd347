package com.selbevia.origo.ip;

/**
 * Listener for location updates.
 */
public interface OrigoLocationListener {

    /**
     * Called when the site info sync succeeds.
     */
    void onSiteInfoSyncSuccess();

    /**
     * Called when the location data sync succeeds.
     */
    void onLocationDataSyncSuccess();

    /**
     * Interface method to handle error.
     * @param errorCode The error code.
     */
    void onError(OrigoLocationErrorCodes errorCode);

    /**
     * Called when the IP credential is revoked.
     */
    void onIPCredentialRevoked();
}
