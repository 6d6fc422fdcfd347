package com.elririx.claysdk.api;

import com.elririx.claysdk.api.error.ClayException;

/**
 * Public interface for communication from a
 * customer app.
 */
public interface IClaySDK {

    /**
     * Returns the public part of the stored key pair, encoded to a Base64 String.
     * @return Public part of the stored key pair.
     * @throws ClayException If the stored private key is missing or invalid.
     */
    String getPublicKey() throws ClayException;

    /**
     * @param base64ProvisionedPublicKey base64 encoded MKEY
     * @param discoveryCallback A callback to get informed about the opening state
     * @throws ClayException
     * This method attempts to open a door.
     */
    @Deprecated
    void  openDoor(String base64ProvisionedPublicKey, ILockDiscoveryCallback discoveryCallback) throws ClayException;

    /**
     * Same as the deprecated overload, with the transport chosen explicitly; the deprecated form
     * always uses BLE.
     */
    void  openDoor(String base64ProvisionedPublicKey, ILockDiscoveryCallback discoveryCallback, ClaySDK.OPENING_METHOD method) throws ClayException;

}
