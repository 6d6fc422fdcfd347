/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** Decides, for each reader that a scan reports, whether and how to open it. */
public interface OpeningTrigger {
    OpeningTriggerAction onScanReceived(Reader reader);

    /** Over which link an opening goes: BLE, the network, or the network where a reader and the phone allow it. */
    enum ConnectionMode { BLE_ONLY, NETWORK_ONLY, NETWORK_PREFERRED }

    /** Whether an opening of a network reader goes over the network. */
    interface NetworkCondition {
        boolean shoudlUseNetwork(Reader reader);
    }

    /** The app's triggers name none: BLE only. */
    default ConnectionMode getConnectionMode() {
        return ConnectionMode.BLE_ONLY;
    }

    /** None: every network reader opens over the network. */
    default NetworkCondition getNetworkCondition() {
        return null;
    }

    default boolean failedNetworkShouldFallbackToBle() {
        return true;
    }
}
