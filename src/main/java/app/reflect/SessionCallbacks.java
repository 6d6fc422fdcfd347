/*
 * Declares hooks to open a BleKeyChannel for a KeyDevice, report connection and state changes, and
 * accept devices by address.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.SessionState;

public interface SessionCallbacks {
    BleKeyChannel openSession(KeyDevice device);

    void onConnected();

    void onDisconnected();

    void onStateChanged(final SessionState sessionState);

    void onDeviceStateChanged(final KeyDevice device, final SessionState state);

    boolean acceptsDevice(String address);

}
