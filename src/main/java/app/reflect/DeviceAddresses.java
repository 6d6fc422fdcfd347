/*
 * Returns the device's address; if the device or its address is null, returns instead a string
 * that StringDecoder builds from three characters derived from generator outputs.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.ble.Device;

public final class DeviceAddresses {
    public static final String addressOrDefault(Device device) {
        String address = device != null ? device.address() : null;
        return address == null ? StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d210), (char) (WordStateRandom.nextInt() ^ 0x9c699706), (char) (LaggedRandom.nextInt() ^ 0xe746d24c)) : address;
    }
}
