/*
 * Passes NFC session events to registered listeners through static methods, so the code that
 * drives the NFC session can report without holding an instance. Registration goes through an
 * instance, but the listener set is static and shared by all instances. The copy-on-write set
 * tolerates changes during dispatch and ignores duplicate registrations.
 */
package com.selbevia.origo.api.hce;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;
import com.selbevia.origo.api.OrigoReaderConnectionInfoType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Delivers the NFC service's session events to the listeners that the app registers. */
public class OrigoHceConnectionCallback {
    private static final Set<OrigoHceConnectionListener> LISTENERS = new CopyOnWriteArraySet<>();
    private final Context context;

    public OrigoHceConnectionCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerReceiver(OrigoHceConnectionListener listener) {
        LISTENERS.add(listener);
    }

    public void unregisterReceiver(OrigoHceConnectionListener listener) {
        LISTENERS.remove(listener);
    }

    public static void sessionOpened() {
        for (OrigoHceConnectionListener listener : LISTENERS) {
            listener.onHceSessionOpened();
        }
    }

    public static void sessionClosed(int reason) {
        for (OrigoHceConnectionListener listener : LISTENERS) {
            // The reason code reaches each listener unchanged.
            listener.onHceSessionClosed(reason);
        }
    }

    public static void sessionInfo(ReaderConnectionInfoType infoType) {
        for (OrigoHceConnectionListener listener : LISTENERS) {
            // Converts the SDK's info type with OrigoReaderConnectionInfoType.from once per
            // listener.
            listener.onHceSessionInfo(OrigoReaderConnectionInfoType.from(infoType));
        }
    }
}
