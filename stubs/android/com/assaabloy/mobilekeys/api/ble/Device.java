/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** A BLE device seen by the SDK: its advertised name and its address. */
public abstract class Device {
    private String name;
    private final String address;

    protected Device(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String address() {
        return address;
    }
}
