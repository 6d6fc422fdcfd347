/*
 * Records timestamped text entries in two parallel lists, one session at a time. A session opens
 * when START_MARKER is appended, and that clears earlier entries.
 */
package app.card2;

import android.os.SystemClock;

import java.util.ArrayList;

public class NfcDataBuffer {
    public static NfcDataBuffer instance;
    public static String START_MARKER = "##########START_NFC_CONNECTION#######";
    public ArrayList<Long> timestamps = null;
    public ArrayList<String> entries = null;
    public static String DATA_BUILD_TAG = "NFC_DATA_BUILD";

    public NfcDataBuffer() {
        timestamps = new ArrayList<>(1000);
        entries = new ArrayList<>(1000);
    }

    public static NfcDataBuffer getInstance() {
        if (instance == null) {
            instance = new NfcDataBuffer();
        }
        return instance;
    }

    public synchronized boolean append(String entry) {
        // entries are only recorded after the start marker has been appended
        if (!(timestamps.size() <= 0 && entry != START_MARKER)) {
            if (entry == START_MARKER) {
                timestamps.clear();
                entries.clear();
            }
            // Timestamps are milliseconds since boot from elapsedRealtime, and each shares its
            // index with its entry.
            long longtime = SystemClock.elapsedRealtime();
            timestamps.add(longtime);
            entries.add(entry);

            return true;
        }

        return false;
    }
}
