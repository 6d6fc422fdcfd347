/*
 * Receives the SDK's reader connection events and passes each one to every registered listener,
 * converting readers, types, statuses and results into this package's wrappers. The listener set
 * is static, so all instances share it. A listener registered through one instance hears events
 * delivered to any other. The copy-on-write set lets a listener register or unregister during a
 * dispatch without disturbing the loop, and it ignores a duplicate registration.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Delivers the SDK's reader connection events to the listeners that the app registers. */
public class OrigoReaderConnectionCallback implements ReaderConnectionListener {
    private static final Set<OrigoReaderConnectionListener> LISTENERS = new CopyOnWriteArraySet<>();
    private final Context context;

    public OrigoReaderConnectionCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerReceiver(OrigoReaderConnectionListener listener) {
        LISTENERS.add(listener);
    }

    public void unregisterReceiver(OrigoReaderConnectionListener listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void onReaderConnectionOpened(Reader reader, OpeningType openingType) {
        for (OrigoReaderConnectionListener listener : LISTENERS) {
            listener.onReaderConnectionOpened(wrap(reader), OrigoOpeningType.from(openingType));
        }
    }

    @Override
    public void onReaderConnectionClosed(Reader reader, OpeningResult openingResult) {
        for (OrigoReaderConnectionListener listener : LISTENERS) {
            // A null result reaches listeners as null, not as a wrapper around null.
            listener.onReaderConnectionClosed(wrap(reader), openingResult == null ? null : new OrigoOpeningResult(openingResult));
        }
    }

    @Override
    public void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
        for (OrigoReaderConnectionListener listener : LISTENERS) {
            listener.onReaderConnectionFailed(wrap(reader), OrigoOpeningType.from(openingType), OrigoOpeningStatus.from(openingStatus));
        }
    }

    /**
     * Makes a fresh wrapper for each listener call; equality by address still matches it to
     * earlier wrappers of the same reader.
     */
    private static OrigoReader wrap(Reader reader) {
        return reader == null ? null : new OrigoReader(reader);
    }
}
