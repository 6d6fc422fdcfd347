/*
 * Callback that receives an updated MobileKey together with a string.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.MobileKey;

public interface MobileKeyUpdateListener extends SdkListener {
    public void onMobileKeyUpdated(MobileKey mobileKey, String str);
}
