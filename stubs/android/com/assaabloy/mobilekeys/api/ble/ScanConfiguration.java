/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a reader scan looks for (lock service codes) and how it treats what it finds. */
public class ScanConfiguration {
    private final List<OpeningTrigger> openingTriggers;
    private volatile int[] lockServiceCodes;
    private final boolean allowBackgroundScanning;
    private final RssiSensitivity rssiSensitivity;
    private final BluetoothMode bluetoothMode;

    private ScanConfiguration(Builder builder) {
        this.openingTriggers = Collections.unmodifiableList(new ArrayList<>(builder.openingTriggers));
        this.lockServiceCodes = builder.lockServiceCodes;
        this.allowBackgroundScanning = builder.allowBackgroundScanning;
        this.rssiSensitivity = builder.rssiSensitivity;
        this.bluetoothMode = builder.bluetoothMode;
    }

    public List<OpeningTrigger> getOpeningTriggers() {
        return openingTriggers;
    }

    public int[] getLockServiceCodes() {
        return lockServiceCodes.clone();
    }

    public void setLockServiceCodes(int... codes) {
        lockServiceCodes = codes.clone();
    }

    public boolean allowBackgroundScanning() {
        return allowBackgroundScanning;
    }

    public RssiSensitivity getRssiSensitivity() {
        return rssiSensitivity;
    }

    public BluetoothMode getBluetoothMode() {
        return bluetoothMode;
    }

    public static class Builder {
        private final List<OpeningTrigger> openingTriggers;
        private final int[] lockServiceCodes;
        private boolean allowBackgroundScanning;
        private RssiSensitivity rssiSensitivity = RssiSensitivity.NORMAL;
        private BluetoothMode bluetoothMode = BluetoothMode.CENTRAL;

        public Builder(List<? extends OpeningTrigger> openingTriggers, int... lockServiceCodes) {
            this.openingTriggers = new ArrayList<>(openingTriggers);
            this.lockServiceCodes = lockServiceCodes.clone();
        }

        public Builder setAllowBackgroundScanning(boolean allow) {
            allowBackgroundScanning = allow;
            return this;
        }

        public Builder setRssiSensitivity(RssiSensitivity sensitivity) {
            rssiSensitivity = sensitivity;
            return this;
        }

        public Builder setBluetoothModeIfSupported(BluetoothMode mode) {
            bluetoothMode = mode;
            return this;
        }

        public ScanConfiguration build() {
            return new ScanConfiguration(this);
        }
    }
}
