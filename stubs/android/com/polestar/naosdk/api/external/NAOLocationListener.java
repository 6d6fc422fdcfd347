// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// positions, the fix state, sites entered and left, and errors.
package com.polestar.naosdk.api.external;

import android.location.Location;

public interface NAOLocationListener {
    void onLocationChanged(Location location);

    void onLocationStatusChanged(TNAOFIXSTATUS status);

    void onEnterSite(String site);

    void onExitSite(String site);

    void onError(NAOERRORCODE errorCode, String message);
}
