/*
 * Two hooks reporting success or failure, each given the DeviceCredential involved.
 */
package app.storage;

import app.card.DeviceCredential;

public interface ResultCallback {
    void onSuccess(DeviceCredential credential);
    void onFailure(DeviceCredential credential);
}
