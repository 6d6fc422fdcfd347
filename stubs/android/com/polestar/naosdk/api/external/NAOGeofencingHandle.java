// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// a geofencing session for an API key. The stand-in has no geofences, so it fires none.
package com.polestar.naosdk.api.external;

import android.content.Context;

public class NAOGeofencingHandle {
    public NAOGeofencingHandle(Context context, Class<?> service, String apiKey, NAOGeofencingListener listener,
            NAOSensorsListener sensorsListener) {
    }

    public boolean start() {
        return true;
    }

    public void stop() {
    }
}
