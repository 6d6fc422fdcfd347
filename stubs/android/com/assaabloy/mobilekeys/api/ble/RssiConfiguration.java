/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** The four signal levels (RSSI) that a reader advertises for its opening distances. */
public class RssiConfiguration {
    private final int iDeviceSignal;
    private final int soDeviceSignal;
    private final int siDeviceSignal;
    private final int ssDeviceSignal;

    public RssiConfiguration(int iDeviceSignal, int soDeviceSignal, int siDeviceSignal, int ssDeviceSignal) {
        this.iDeviceSignal = iDeviceSignal;
        this.soDeviceSignal = soDeviceSignal;
        this.siDeviceSignal = siDeviceSignal;
        this.ssDeviceSignal = ssDeviceSignal;
    }

    public int getIDeviceSignal() {
        return iDeviceSignal;
    }

    public int getSoDeviceSignal() {
        return soDeviceSignal;
    }

    public int getSiDeviceSignal() {
        return siDeviceSignal;
    }

    public int getSsDeviceSignal() {
        return ssDeviceSignal;
    }
}
