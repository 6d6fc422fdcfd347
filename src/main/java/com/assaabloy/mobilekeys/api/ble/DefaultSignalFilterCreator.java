/*
 * Provides a SignalFilterCreator that builds a filter for each reader address by delegating to a
 * static helper in ReaderScanningParams; INSTANCE is one shared instance.
 */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;

final class DefaultSignalFilterCreator implements SignalFilterCreator {
    public static final DefaultSignalFilterCreator INSTANCE = new DefaultSignalFilterCreator();

    public DefaultSignalFilterCreator() {
    }

    @Override // com.assaabloy.mobilekeys.api.ble.SignalFilterCreator
    public final SignalFilter createFilter(String address) {
        return ReaderScanningParams._lambda$new$0(address);
    }
}
