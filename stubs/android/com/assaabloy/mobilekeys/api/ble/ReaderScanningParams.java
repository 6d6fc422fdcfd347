/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its caller DefaultSignalFilterCreator. */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

/**
 * The scan's parameters; only the body of its default filter creator is in the tree's view (DefaultSignalFilterCreator
 * calls it): a reader's filter is the default one that `BleDevice` and `RssiTracker` make.
 */
final class ReaderScanningParams {
    private ReaderScanningParams() {
    }

    static SignalFilter _lambda$new$0(String address) {
        return new AmnesiacArmaSignalFilter(0.6, 2000L);
    }
}
