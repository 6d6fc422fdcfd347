package app.reflect;

import android.content.Context;
import android.os.Build;

public class GattSessionFactory {

    public GattServerSession create(BleConnectionState handlerQueue, Context context, SessionCallbacks listener, KeyConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new GattNotifier(handlerQueue, context, listener, config);
        } else {
            return new GattServerManager(handlerQueue, context, listener, config);
        }
    }

}
