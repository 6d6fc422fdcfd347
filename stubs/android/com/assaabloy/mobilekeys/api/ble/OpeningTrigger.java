/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** Decides, for each reader that a scan reports, whether and how to open it. */
public interface OpeningTrigger {
    OpeningTriggerAction onScanReceived(Reader reader);
}
