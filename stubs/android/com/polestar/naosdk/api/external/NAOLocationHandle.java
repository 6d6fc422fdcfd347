// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// a positioning session for an API key. The stand-in has no site data: synchronizing succeeds at once
// with nothing to load, and a started handle reports no position.
package com.polestar.naosdk.api.external;

import android.content.Context;

import java.util.List;

public class NAOLocationHandle {
    public NAOLocationHandle(Context context, Class<?> service, String apiKey, NAOLocationListener listener,
            NAOSensorsListener sensorsListener) {
    }

    public boolean start() {
        return true;
    }

    public void stop() {
    }

    /** @param sites the sites whose data to load */
    public void synchronizeData(NAOSyncListener syncListener, List<String> sites) {
        syncListener.onSynchronizationSuccess();
    }
}
