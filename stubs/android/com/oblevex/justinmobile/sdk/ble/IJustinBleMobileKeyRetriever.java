// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry).
package com.oblevex.justinmobile.sdk.ble;

import com.oblevex.justinmobile.sdk.model.MobileKey;

public interface IJustinBleMobileKeyRetriever {
    MobileKey retrieve();
}
