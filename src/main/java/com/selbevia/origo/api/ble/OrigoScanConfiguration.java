/*
 * Wraps the SDK's scan configuration and its builder, converting this package's triggers, codes,
 * sensitivity and Bluetooth mode into SDK values. The builder collects settings, and build wraps
 * the SDK's result. The getters and setLockServiceCodes then read and change that same SDK object,
 * so a change made through the wrapper shows in what getScanConfiguration returns.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;

import java.util.List;

/** What the reader scan looks for and which opening triggers it feeds. */
public class OrigoScanConfiguration {
    private final ScanConfiguration configuration;

    public OrigoScanConfiguration(ScanConfiguration configuration) {
        this.configuration = configuration;
    }

    public ScanConfiguration getScanConfiguration() {
        return configuration;
    }

    public void setLockServiceCodes(int... codes) {
        configuration.setLockServiceCodes(codes);
    }

    public int[] getLockServiceCodes() {
        return configuration.getLockServiceCodes();
    }

    public OrigoRssiSensitivity getRssiSensitivity() {
        return OrigoRssiSensitivity.from(configuration.getRssiSensitivity());
    }

    public static class Builder {
        private final ScanConfiguration.Builder builder;

        /**
         * Unboxes the codes into an int array, so a null element throws NullPointerException;
         * codes 2 and 5 become int[]{2, 5}. Triggers pass straight through because each
         * OrigoOpeningTrigger is an SDK OpeningTrigger.
         */
        public Builder(List<? extends OrigoOpeningTrigger> openingTriggers, Integer... lockServiceCodes) {
            int[] codes = new int[lockServiceCodes.length];
            for (int i = 0; i < codes.length; i++) {
                codes[i] = lockServiceCodes[i];
            }
            builder = new ScanConfiguration.Builder(openingTriggers, codes);
        }

        public Builder setAllowBackgroundScanning(boolean allow) {
            builder.setAllowBackgroundScanning(allow);
            return this;
        }

        public Builder setRssiSensitivity(OrigoRssiSensitivity sensitivity) {
            // A null sensitivity is handed to the SDK as null rather than converted.
            builder.setRssiSensitivity(sensitivity != null ? sensitivity.toRssiSensitivity() : null);
            return this;
        }

        public Builder setBluetoothModeIfSupported(OrigoBluetoothMode mode) {
            // A null mode throws NullPointerException here, unlike a null sensitivity.
            builder.setBluetoothModeIfSupported(mode.toBluetoothMode());
            return this;
        }

        public OrigoScanConfiguration build() {
            return new OrigoScanConfiguration(builder.build());
        }
    }
}
