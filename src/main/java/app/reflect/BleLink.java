/*
 * Defines a Bluetooth LE link to a Device: connecting, reporting channel and session state,
 * exchanging raw bytes, and resetting.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.Device;

public interface BleLink {
    boolean connect(Device device);

    void disconnectDevice();

    boolean isChannelOpen();

    boolean isSessionActive();

    boolean needsHandshake();

    void onDataReceived(byte[] data);

    byte[] readResponse();

    void resetLink();

    void setMtu(int mtu);
}
