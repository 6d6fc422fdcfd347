/*
 * Two hooks, one for outgoing and one for incoming packet bytes, each paired with a
 * DeviceCredential.
 */
package app.storage;

import app.card.DeviceCredential;

public interface DataCallback {
    void onPacketSent(byte[] packet, DeviceCredential deviceCredential);
    void onPacketReceived(byte[] packet, DeviceCredential deviceCredential);
}
