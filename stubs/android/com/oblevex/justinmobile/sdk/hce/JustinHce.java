// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry). Card emulation towards a lock's NFC reader is a device path that this stand-in does
// not run: initialize keeps the key source and callbacks for the current opening.
package com.oblevex.justinmobile.sdk.hce;

import android.content.Context;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

public final class JustinHce {

    private static IJustinHceMobileKeyRetriever retriever;
    private static IJustinHceResultCallbacks callbacks;

    private JustinHce() {
    }

    public static synchronized void initialize(Context context, IJustinHceMobileKeyRetriever keyRetriever,
                                               IJustinHceResultCallbacks resultCallbacks, boolean foregroundOnly)
            throws JustinException {
        retriever = keyRetriever;
        callbacks = resultCallbacks;
    }
}
