// Stand-in for the Pole Star NAO indoor positioning SDK (com.polestar.naosdk, not served by any registry):
// the service that runs the SDK's positioning; this one positions nothing.
package com.polestar.naosdk.managers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NaoServiceManager extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
