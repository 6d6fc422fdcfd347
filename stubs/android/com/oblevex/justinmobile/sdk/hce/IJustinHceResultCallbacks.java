// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry).
package com.oblevex.justinmobile.sdk.hce;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.Result;

public interface IJustinHceResultCallbacks {
    void onSuccess(Result result, String lockId);

    void onFailure(JustinException exception, String lockId);
}
