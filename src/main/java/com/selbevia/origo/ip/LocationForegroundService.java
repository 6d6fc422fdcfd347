package com.selbevia.origo.ip;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/** Written from its callers: the base of the indoor positioning's foreground service. */
public abstract class LocationForegroundService extends Service {
    /** Stops the running foreground service. */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, OrigoForegroundService.class));
    }
}
