/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import app.reflect.AdvertisementData2;
import app.reflect.ModeChangeNotifier;

import com.assaabloy.mobilekeys.api.ble.util.UuidPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/** What a reader scan looks for (lock service codes) and how it treats what it finds. */
public class ScanConfiguration {
    private final List<OpeningTrigger> openingTriggers;
    private volatile int[] lockServiceCodes;
    private final boolean allowBackgroundScanning;
    private final RssiSensitivity rssiSensitivity;
    private final BluetoothMode bluetoothMode;

    private ScanConfiguration(Builder builder) {
        this.openingTriggers = Collections.unmodifiableList(new ArrayList<>(builder.openingTriggers));
        this.rootOpeningTrigger = new RootOpeningTrigger(openingTriggers);
        this.lockServiceCodes = builder.lockServiceCodes;
        this.allowBackgroundScanning = builder.allowBackgroundScanning;
        this.rssiSensitivity = builder.rssiSensitivity;
        this.bluetoothMode = builder.bluetoothMode;
    }

    public List<OpeningTrigger> getOpeningTriggers() {
        return openingTriggers;
    }

    private final RootOpeningTrigger rootOpeningTrigger;

    /** The trigger that stands for all of them: the readers seen and the openings asked for. */
    public RootOpeningTrigger getRootOpeningTrigger() {
        return rootOpeningTrigger;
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

    private final ModeChangeNotifier modeNotifier = new ModeChangeNotifier();

    /** (The vendor's obfuscated name, as its caller names it.) Registers the listener told when the Bluetooth mode changes. */
    public void Ъ042A042AЪЪ042A042A(ModeChangeNotifier.ModeListener listener) {
        modeNotifier.setListener(listener);
    }

    /** (The vendor's obfuscated name, as its caller names it.) Removes that listener. */
    public void ЪЪЪ042AЪ042A042A() {
        modeNotifier.clearListener();
    }

    public BluetoothMode bluetoothMode() {
        return bluetoothMode;
    }

    /**
     * The GATT service and characteristic of each lock service code. The vendor derives them by its own
     * table, which is not in the tree: no code has a pair here, so a scan has no service filter.
     */
    public Map<Integer, UuidPair> lockServiceCodeUuids() {
        return Collections.emptyMap();
    }

    /** A filter builder of the app's own; none is set, so the scanner uses a new one. */
    public ScanFilter.Builder scanFilterBuilder() {
        return null;
    }

    /** Scan settings of the app's own; none are set, so the scanner builds them from the scan mode. */
    public ScanSettings scanSettings() {
        return null;
    }

    public ScanMode scanMode() {
        return ScanMode.OPTIMIZE_POWER_CONSUMPTION;
    }

    /** How often the central role's device cache sweeps out the readers not seen for {@link #scanTimeout()} (the stand-in's own figure). */
    public long scanCleanupInterval() {
        return 1_000L;
    }

    /** How long a reader stays in the device cache unseen (the stand-in's own figure). */
    public long scanTimeout() {
        return 10_000L;
    }

    private final AdvertisementData2 defaultAdvertisement = new AdvertisementData2((byte) 0, 0, 0, 0, 0,
            false, false, false, new byte[0], null, EnumSet.noneOf(OpeningType.class));

    /** The advertisement of a device that sends none of the readers' service data: no opening offered. */
    public AdvertisementData2 defaultAdvertisementVendorData() {
        return defaultAdvertisement;
    }

    /** The RSSI filter of each reader found (the scan parameters' default: {@code ReaderScanningParams}). */
    public SignalFilterCreator signalFilterCreator() {
        return DefaultSignalFilterCreator.INSTANCE;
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
