package com.selbevia.origo.api.ble;

import com.selbevia.origo.api.OrigoMobileKeysApi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A trigger under the app's control: it remembers the readers that the scan reports, and the app
 * opens one of them with {@link #openReader}.
 */
public abstract class OrigoManualOpeningTrigger extends OrigoOpeningTrigger {
    private final Map<String, OrigoReader> readers = new LinkedHashMap<>();

    @Override
    public com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction onScanReceived(com.assaabloy.mobilekeys.api.ble.Reader reader) {
        boolean wasEmpty;
        synchronized (readers) {
            wasEmpty = readers.isEmpty();
            readers.put(reader.address(), new OrigoReader(reader));
        }
        if (wasEmpty) {
            onReadersInRange();
        }
        return super.onScanReceived(reader);
    }

    /** The reader with the strongest signal among those seen, or null. */
    public OrigoReader getClosestReader() {
        OrigoReader closest = null;
        synchronized (readers) {
            for (OrigoReader reader : readers.values()) {
                if (closest == null || reader.rssi() > closest.rssi()) {
                    closest = reader;
                }
            }
        }
        return closest;
    }

    /** Forgets the readers seen so far, as when the scan reports none in range. */
    public void clearReaders() {
        synchronized (readers) {
            if (readers.isEmpty()) {
                return;
            }
            readers.clear();
        }
        onNoReadersInRange();
    }

    public void openReader(OrigoReader reader, OrigoOpeningType openingType, OrigoOpenRequestedBy requestedBy) {
        if (reader == null) {
            onReaderConnectionFailed(null, openingType, OrigoOpeningStatus.OUT_OF_RANGE);
            return;
        }
        OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController().openReader(reader, openingType);
    }

    public void onSessionFinished(String readerAddress, OrigoOpeningStatus openingStatus, OrigoOpeningType openingType) {
    }

    public void onReadersInRange() {
    }

    public void onNoReadersInRange() {
    }

    public void onReaderConnectionFailed(OrigoReader reader, OrigoOpeningType openingType, OrigoOpeningStatus openingStatus) {
    }
}
