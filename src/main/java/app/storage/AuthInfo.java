package app.storage;

import app.card.DeviceCredential;

/**
 * Told whether a device accepted the registration that was sent to it, with the device's answer.
 */
public interface AuthInfo {
    void onRegisterSuccess(byte[] returnValue, DeviceCredential device);

    void onRegisterFailure(byte[] returnValue, DeviceCredential device);
}
