/*
 * Keeps a list of favorite readers as a Gson-serialized JSON array in OrigoSecuredDataStorage and
 * offers add, update, remove, clear and read operations on it. Every mutating method reads the
 * whole list through getFavoriteReaders, changes it in memory and writes the whole list back under
 * the same storage key. getInstance creates the single instance on first use, captures the reader
 * connection controller and runs a one-time migration: loadFavoritesFromStorage passes the stored
 * JSON to restoreV1Favorites, which rewrites older entries in the current format.
 * getPrioritizedNearByReaders lists nearby readers from the controller and sorts them favorites
 * first, then by stronger signal. Storage keys, JSON field names and log messages are not
 * literals; decryptString and decodeString produce them at run time, resolving their helper
 * methods by reflection and caching them in a shared registry.
 */
package com.selbevia.origo.api.favoriteReader;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.BlockRange;
import com.selvarel.stream.WordMixer;
import com.selvarel.stream.reflection.EncodedResourceLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoReader;
import com.selbevia.origo.api.favoriteReader.model.OrigoFavoriteReader;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public class OrigoFavoriteReaderManager {

    /**
     * Table of byte steps that buildMethodName adds one by one; assigned in initDecryptTable from
     * the static initializer.
     */
    private static byte[] decryptTable = null;
    private static int decryptKey = 0;

    /**
     * Single shared instance, assigned only in getInstance on the first call that finds it null.
     */
    private static OrigoFavoriteReaderManager instance;

    /**
     * Controller captured when the instance is created; getPrioritizedNearByReaders fetches it
     * again if it is still null.
     */
    private static OrigoReaderConnectionController connectionController;

    /**
     * Cursors advanced by decryptString and decodeString; each is read only to compute the other's
     * next value modulo 128.
     */
    private static int cursorA;
    private static int cursorB;

    // Counters that only drive the obfuscated control flow
    static int flowCounterA;
    static int flowCounterB;

    /**
     * Source key schedule for decryptString; each entry is passed through a reflectively resolved
     * int-to-int method before use. The 16 rounds and the two final XORs in decryptString need at
     * least 18 transformed keys.
     */
    private static int[] keyArray;
    /**
     * XORed with a fixed constant in decodeString; the resulting mask is the same for every
     * character position.
     */
    private static long seedValue;

    /**
     * Logger obtained from the shared logger factory under an empty name; its message templates
     * come from the decode helpers.
     */
    private final Logger logger = OrigoLogger.getLoggerFactory().getLogger("");

    /**
     * The three key fields are computed once per instance in the constructor and are not read by
     * the methods shown here.
     */
    private final String storageKeyPrimary;

    private final String storageKeySecondary;

    private final String storageKeyTertiary;

    static {
        // Runs before any static method or constructor, so buildMethodName already has its table
        // when decryptString first needs it.
        initDecryptTable();
        cursorA = 0;
        cursorB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        keyArray = new int[]{};
        seedValue = 1227400516782865722L;
    }

    /**
     * Builds the three storage-key fields through decryptString. Each length comes from a platform
     * call with a fixed result. For example, TypedValue.complexToFloat(0) is 0.0, so its sign term
     * is 0 and primaryLength is 17. AudioTrack.getMinVolume() is also 0.0, which gives 47.
     */
    public OrigoFavoriteReaderManager() {
        float complexValue = TypedValue.complexToFloat(0);
        int primaryLength = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 17;
        Object[] primaryOut = new Object[1];
        decryptString(new int[]{}, primaryLength, primaryOut);
        storageKeyPrimary = ((String) primaryOut[0]).intern();

        int secondaryLength = 47 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] secondaryOut = new Object[1];
        decryptString(new int[]{}, secondaryLength, secondaryOut);
        storageKeySecondary = ((String) secondaryOut[0]).intern();

        float minVolume = AudioTrack.getMinVolume();
        int tertiaryLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 47;
        Object[] tertiaryOut = new Object[1];
        decryptString(new int[]{}, tertiaryLength, tertiaryOut);
        storageKeyTertiary = ((String) tertiaryOut[0]).intern();
    }

    /**
     * Returns the shared instance and creates it lazily. Only the call that builds the instance
     * fetches the controller and runs the storage migration, so later calls reuse both.
     */
    public static OrigoFavoriteReaderManager getInstance() {
        int ignored = 2 % 2;
        int counter = flowCounterA + 117;
        flowCounterB = counter % 128;
        existing:
        {
            if (counter % 2 == 0) {
                OrigoFavoriteReaderManager current = instance;
                int trap = 89 / 0;
                if (current != null) {
                    break existing;
                }
            } else if (instance != null) {
                break existing;
            }
            // The instance is stored before loadFavoritesFromStorage runs, so a later getInstance
            // call returns it even if the migration logged an error.
            instance = new OrigoFavoriteReaderManager();
            connectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();

            instance.loadFavoritesFromStorage();
        }
        OrigoFavoriteReaderManager result = instance;
        int counterAfter = flowCounterA + 125;
        flowCounterB = counterAfter % 128;
        if (counterAfter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Reads the stored list JSON, hands it to restoreV1Favorites and then clears an entry through
     * removeData. JSON errors are logged inside restoreV1Favorites, so getInstance still returns
     * normally.
     */
    private void loadFavoritesFromStorage() {
        int ignored = 2 % 2;
        // Color.red(0) is 0, so the key length is 17, the same length used for the list key in
        // getFavoriteReaders.
        int listKeyLength = 17 - Color.red(0);
        Object[] listKeyOut = new Object[1];
        decryptString(new int[]{}, listKeyLength, listKeyOut);
        String listKey = ((String) listKeyOut[0]).intern();
        int defaultLength = View.MeasureSpec.getSize(0) + 54751;
        Object[] defaultOut = new Object[1];
        decodeString("", defaultLength, defaultOut);
        // The default comes from decodeString with the same seed that getFavoriteReaders uses, so
        // a missing entry reads the same way in both places.
        String storedJson = OrigoSecuredDataStorage.getString(listKey, ((String) defaultOut[0]).intern());
        // Migrate entries stored in the older format.
        restoreV1Favorites(storedJson);

        // This key is built from the same empty block array and length 17 as the key read above;
        // removeData is a different storage call from the remove used by removeAllFavoriteReaders.
        int removeKeyLength = 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] removeKeyOut = new Object[1];
        decryptString(new int[]{}, removeKeyLength, removeKeyOut);
        OrigoSecuredDataStorage.removeData(((String) removeKeyOut[0]).intern());
        int counter = flowCounterA + 43;
        flowCounterB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 12 / 0;
        }
    }

    /**
     * Appends a reader to the stored list. It rejects an empty address with
     * IllegalArgumentException and an address already present (ignoring case) with
     * IllegalStateException. A null reader throws NullPointerException at the first field access.
     */
    public void addFavoriteReader(OrigoFavoriteReader reader) {
        int ignored = 2 % 2;
        int messageLength = 20 - View.MeasureSpec.getMode(0);
        Object[] messageOut = new Object[1];
        decryptString(new int[]{}, messageLength, messageOut);
        logger.debug(((String) messageOut[0]).intern(), reader.readerAddress);

        // isEligibleToAddToFavoriteList returns false exactly when the address is empty, so both
        // halves agree and only an empty address is rejected. A null address throws
        // NullPointerException inside the eligibility call.
        if (!isEligibleToAddToFavoriteList(reader) && reader.readerAddress.isEmpty()) {
            int errorLength = 64 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] errorOut = new Object[1];
            decryptString(new int[]{}, errorLength, errorOut);
            throw new IllegalArgumentException(((String) errorOut[0]).intern());
        }

        List<OrigoFavoriteReader> favoriteReaders = this.getFavoriteReaders();
        if (!favoriteReaders.isEmpty()) {
            int counter = flowCounterB + 61;
            flowCounterA = counter % 128;
            if (counter % 2 != 0) {
                isReaderInFavoriteList(favoriteReaders, reader.readerAddress);
                throw null;
            }
            // Duplicates are matched by address ignoring case, so "AA:BB" and "aa:bb" count as one
            // reader even if the other fields differ.
            if (isReaderInFavoriteList(favoriteReaders, reader.readerAddress)) {
                int errorLength = 41 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] errorOut = new Object[1];
                decryptString(new int[]{}, errorLength, errorOut);
                throw new IllegalStateException(((String) errorOut[0]).intern());
            }
        }
        // The whole list, including the new entry, is serialized again and replaces the stored
        // value; no merge is done with other writers.
        favoriteReaders.add(reader);

        String json = new Gson().toJson(favoriteReaders);

        // getLongPressTimeout() is far below 65536, so the shift gives 0 and the key length is 17,
        // matching the key that getFavoriteReaders reads.
        int listKeyLength = 17 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] listKeyOut = new Object[1];
        decryptString(new int[]{}, listKeyLength, listKeyOut);
        String listKey = ((String) listKeyOut[0]).intern();

        OrigoSecuredDataStorage.putString(listKey, json);
        int counterAfter = flowCounterB + 41;
        flowCounterA = counterAfter % 128;
        if (counterAfter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns true only for a non-empty address; the name, identifier and last-active fields are
     * not checked. The address is logged first.
     */
    public boolean isEligibleToAddToFavoriteList(OrigoFavoriteReader reader) {
        int ignored = 2 % 2;
        int messageSeed = 15760 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] messageOut = new Object[1];
        decodeString("", messageSeed, messageOut);
        logger.debug(((String) messageOut[0]).intern(), reader.readerAddress);
        if (!reader.readerAddress.isEmpty()) {
            int counter = flowCounterA + 33;
            flowCounterB = counter % 128;
            int parity = counter % 2;
            return true;
        }
        int counter = flowCounterB + 47;
        flowCounterA = counter % 128;
        int parity = counter % 2;
        return false;
    }

    /**
     * Removes the element that List.remove finds equal to the argument, so the match follows
     * OrigoFavoriteReader.equals rather than the case-insensitive address check in
     * addFavoriteReader. The shortened list is written back; on an empty list or a missing element
     * it throws IllegalStateException.
     */
    public void removeFavoriteReader(OrigoFavoriteReader reader) {
        int ignored = 2 % 2;
        int messageLength = (android.os.Process.myTid() >> 22) + 23;
        Object[] messageOut = new Object[1];
        decryptString(new int[]{}, messageLength, messageOut);
        logger.debug(((String) messageOut[0]).intern(), reader.readerAddress);

        List<OrigoFavoriteReader> favoriteReaders = this.getFavoriteReaders();
        notRemoved:
        {
            if (!favoriteReaders.isEmpty()) {
                int counter = flowCounterB + 61;
                flowCounterA = counter % 128;
                if (counter % 2 != 0) {
                    boolean removed = favoriteReaders.remove(reader);
                    int trap = 82 / 0;
                    if (!removed) {
                        break notRemoved;
                    }
                } else if (!favoriteReaders.remove(reader)) {
                    break notRemoved;
                }
                int removedMessageLength = 31 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] removedMessageOut = new Object[1];
                decryptString(new int[]{}, removedMessageLength, removedMessageOut);
                logger.debug(((String) removedMessageOut[0]).intern());

                // Storage is rewritten only after a successful removal, so a failed removal leaves
                // the stored list unchanged.
                String json = new Gson().toJson(favoriteReaders);
                int listKeyLength = 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] listKeyOut = new Object[1];
                decryptString(new int[]{}, listKeyLength, listKeyOut);
                String listKey = ((String) listKeyOut[0]).intern();
                OrigoSecuredDataStorage.putString(listKey, json);
                int counterAfter = flowCounterA + 97;
                flowCounterB = counterAfter % 128;
                int parity = counterAfter % 2;
                return;
            }
        }
        // Reached when the stored list is empty or no element equals the argument;
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the message length is 47.
        int errorLength = Gravity.getAbsoluteGravity(0, 0) + 47;
        Object[] errorOut = new Object[1];
        decryptString(new int[]{}, errorLength, errorOut);
        throw new IllegalStateException(((String) errorOut[0]).intern());
    }

    /**
     * Deletes the stored list entry instead of writing an empty array; afterwards
     * getFavoriteReaders parses the decodeString default again. Only storage changes here; lists
     * already returned to callers keep their contents.
     */
    public void removeAllFavoriteReaders() {
        int ignored = 2 % 2;
        int counter = flowCounterB + 107;
        flowCounterA = counter % 128;

        Object storageKey;
        if (counter % 2 != 0) {
            int keyLength = 97 << ViewConfiguration.getKeyRepeatTimeout() * 77;
            Object[] keyOut = new Object[1];
            decryptString(new int[]{}, keyLength, keyOut);
            storageKey = keyOut[0];
        } else {
            // getKeyRepeatTimeout() is small enough that the shift gives 0, so the key length is
            // 17, the list key.
            int keyLength = 17 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] keyOut = new Object[1];
            decryptString(new int[]{}, keyLength, keyOut);
            storageKey = keyOut[0];
        }

        OrigoSecuredDataStorage.remove(((String) storageKey).intern());
    }

    /**
     * Loads the stored list and parses it on each call, so every call returns a new list that the
     * caller may change freely. Nothing is cached between calls.
     */
    public List<OrigoFavoriteReader> getFavoriteReaders() {
        int ignored = 2 % 2;
        int listKeyLength = 17 - TextUtils.indexOf("", "", 0, 0);
        Object[] listKeyOut = new Object[1];
        decryptString(new int[]{}, listKeyLength, listKeyOut);
        String listKey = ((String) listKeyOut[0]).intern();

        int defaultSeed = Color.alpha(0) + 54751;
        Object[] defaultOut = new Object[1];
        decodeString("", defaultSeed, defaultOut);
        String json = OrigoSecuredDataStorage.getString(listKey, ((String) defaultOut[0]).intern());

        // The anonymous TypeToken keeps the element type that erasure would drop, so elements come
        // back as OrigoFavoriteReader objects. For a List type, Gson creates an ArrayList, which
        // is why callers can add, set and remove on the result.
        List<OrigoFavoriteReader> favoriteReaders = new Gson().fromJson(json, new TypeToken<List<OrigoFavoriteReader>>() {
        }.getType());
        int counter = flowCounterA + 115;
        flowCounterB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 42 / 0;
        }
        return favoriteReaders;
    }

    /**
     * Fetches the controller again when none was captured; if it is still null, requireNonNull
     * throws NullPointerException. The list from listReaders is sorted in place and returned as
     * is, so it must be mutable, or Collections.sort throws UnsupportedOperationException.
     */
    public List<OrigoReader> getPrioritizedNearByReaders() {
        int ignored = 2 % 2;
        if (connectionController == null) {
            int counter = flowCounterB + 23;
            flowCounterA = counter % 128;
            if (counter % 2 != 0) {
                connectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
                int trap = 63 / 0;
            } else {
                connectionController = OrigoMobileKeysApi.getInstance().getOrigiReaderConnectionController();
            }
        }
        List<OrigoReader> nearByReaders = Objects.requireNonNull(connectionController).listReaders();
        sortReadersByPriority(nearByReaders);
        int counter = flowCounterB + 39;
        flowCounterA = counter % 128;
        int parity = counter % 2;
        return nearByReaders;
    }

    /**
     * Checks whether a reader with the specified address exists in the provided favorites list.
     * @param favoriteReaders The list of favorite readers to search.
     * @param address The address of the reader to search for.
     * @return True if a reader with the specified address exists in the list, false otherwise.
     */
    public boolean isReaderInFavoriteList(List<OrigoFavoriteReader> favoriteReaders, String address) {
        int ignored = 2 % 2;
        for (OrigoFavoriteReader favoriteReader : favoriteReaders) {
            // The check ignores case; a null address argument never matches, while a stored entry
            // with a null address throws NullPointerException.
            if (favoriteReader.readerAddress.equalsIgnoreCase(address)) {
                int counter = flowCounterB + 79;
                flowCounterA = counter % 128;
                int parity = counter % 2;
                return true; // Reader with the given address found
            }
        }
        int counter = flowCounterA + 27;
        flowCounterB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return false; // Reader with the given address not found
    }

    /**
     * Sorts the list in place with the shared comparator instance. Collections.sort is stable, so
     * readers of equal priority keep the order that listReaders gave them.
     */
    private static void sortReadersByPriority(List<OrigoReader> readers) {
        int ignored = 2 % 2;
        int counter = flowCounterB + 91;
        flowCounterA = counter % 128;
        int parity = counter % 2;
        Collections.sort(readers, OrigoReaderComparator.INSTANCE);
        int counterAfter = flowCounterA + 77;
        flowCounterB = counterAfter % 128;
        int parityAfter = counterAfter % 2;
    }

    /**
     * Compares two OrigoReader objects based on their favorite status and then on their signal strength.
     *
     * @param reader1 The first OrigoReader object to compare.
     * @param reader2 The second OrigoReader object to compare.
     * @return An integer indicating the comparison result:
     * A negative integer if reader1 is prioritized before reader2,
     * 0 if they are considered equal in priority,
     * A positive integer if reader2 is prioritized before reader1.
     */
    static int compareReaders(OrigoReader reader1, OrigoReader reader2) {
        int ignored = 2 % 2;
        // Only reader1 is a favorite: it sorts first.
        if (reader1.isFavorite && !reader2.isFavorite) {
            int counter = flowCounterB + 105;
            flowCounterA = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return -1;
        }
        // Only reader2 is a favorite: it sorts first. When both or neither are favorites, control
        // falls through to the signal comparison.
        if (!reader1.isFavorite) {
            int counter = flowCounterB + 25;
            flowCounterA = counter % 128;
            if (counter % 2 != 0) {
                boolean secondFavorite = reader2.isFavorite;
                throw null;
            }
            if (reader2.isFavorite) {
                int counterAfter = flowCounterA + 103;
                flowCounterB = counterAfter % 128;
                int parity = counterAfter % 2;
                return 1;
            }
        }
        // The arguments are swapped so a stronger (higher) RSSI sorts first: with rssi -40 for
        // reader1 and -70 for reader2, Integer.compare(-70, -40) is -1 and reader1 comes first.
        return Integer.compare(reader2.rssi(), reader1.rssi());
    }

    /**
     * Replaces the stored element equal to the argument with the argument itself and writes the
     * list back. It throws IllegalStateException when the stored list is empty or has no equal
     * element. Matching follows OrigoFavoriteReader.equals, the same rule as removeFavoriteReader.
     */
    public void updateFavoriteReader(OrigoFavoriteReader reader) {
        int ignored = 2 % 2;
        int counter = flowCounterA + 85;
        flowCounterB = counter % 128;
        emptyList:
        {
            List<OrigoFavoriteReader> favoriteReaders;
            if (counter % 2 == 0) {
                int messageLength = 16 >> Gravity.getAbsoluteGravity(0, 0);
                Object[] messageOut = new Object[1];
                decryptString(new int[]{}, messageLength, messageOut);
                logger.debug(((String) messageOut[0]).intern(), reader.readerAddress);
                favoriteReaders = this.getFavoriteReaders();
                if (favoriteReaders.isEmpty()) {
                    break emptyList;
                }
            } else {
                int messageLength = 23 - Gravity.getAbsoluteGravity(0, 0);
                Object[] messageOut = new Object[1];
                decryptString(new int[]{}, messageLength, messageOut);
                logger.debug(((String) messageOut[0]).intern(), reader.readerAddress);
                favoriteReaders = this.getFavoriteReaders();
                if (favoriteReaders.isEmpty()) {
                    break emptyList;
                }
            }
            // Find the index of the existing reader
            int indexToUpdate = favoriteReaders.indexOf(reader);

            // TextUtils.indexOf("", '0', 0) returns -1 for a missing char, so the message length
            // is 29; the logged index is -1 when no equal element exists.
            int indexMessageLength = 28 - TextUtils.indexOf("", '0', 0);
            Object[] indexMessageOut = new Object[1];
            decryptString(new int[]{}, indexMessageLength, indexMessageOut);
            logger.debug(((String) indexMessageOut[0]).intern(), Integer.valueOf(indexToUpdate));

            if (indexToUpdate != -1) {
                // Replace the existing reader info with the updated one
                favoriteReaders.set(indexToUpdate, reader);

                String json = new Gson().toJson(favoriteReaders);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // elapsedRealtimeNanos is positive on a running device, so the sign term is 1 and
                // the key length is 17, the list key.
                int listKeyLength = 18 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] listKeyOut = new Object[1];
                decryptString(new int[]{}, listKeyLength, listKeyOut);
                String listKey = ((String) listKeyOut[0]).intern();

                OrigoSecuredDataStorage.putString(listKey, json);
                int counterAfter = flowCounterB + 81;
                flowCounterA = counterAfter % 128;
                if (counterAfter % 2 != 0) {
                    int trap = 49 / 0;
                }
                return;
            }
            // Reached when the list has entries but none equals the argument.
            int errorLength = 47 - Color.red(0);
            Object[] errorOut = new Object[1];
            decryptString(new int[]{}, errorLength, errorOut);
            throw new IllegalStateException(((String) errorOut[0]).intern());
        }
        // Reached when the stored list is empty; the thread id shifted by 22 is 0 for ids below
        // 4194304, which gives a length of 47.
        int errorLength = 47 - (android.os.Process.myTid() >> 22);
        Object[] errorOut = new Object[1];
        decryptString(new int[]{}, errorLength, errorOut);
        throw new IllegalStateException(((String) errorOut[0]).intern());
    }

    /**
     * Migrates favorite readers stored in the older format into the current storage.
     * Two key layouts are recognized; the first entry decides which one is read.
     * Reading stops at the first entry without an address.
     *
     * @param storedJson The JSON string containing the stored favorite reader data.
     */
    private void restoreV1Favorites(String storedJson) {
        try {
            // Parsing happens before the empty check, so input that is not a JSON array goes to
            // the catch block, which only logs; nothing is written in that case.
            JSONArray jsonArray = new JSONArray(storedJson);

            int emptyValueSeed = 54751 - ExpandableListView.getPackedPositionType(0L);
            Object[] emptyValueOut = new Object[1];
            decodeString("", emptyValueSeed, emptyValueOut);
            // A stored value equal to the decodeString default, or an empty array, has nothing to
            // migrate, and storage is left untouched.
            if (Objects.equals(storedJson, ((String) emptyValueOut[0]).intern()) || jsonArray.length() <= 0) {
                return;
            }
            int counter = flowCounterA + 5;
            flowCounterB = counter % 128;
            int parity = counter % 2;

            List<OrigoFavoriteReader> favoriteReaders;
            // The first entry alone decides the layout; later entries are read with the same keys
            // even if they follow the other layout.
            JSONObject firstObject = jsonArray.getJSONObject(0);
            int formatKeyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
            Object[] formatKeyOut = new Object[1];
            decryptString(new int[]{-1142396651, 955379688}, formatKeyLength, formatKeyOut);

            // The layout test uses a key built from the same block array and length 1 as the name
            // key below (both shifts give 0), so the first layout applies when the first entry has
            // a non-empty value under that field.
            if (!firstObject.optString(((String) formatKeyOut[0]).intern(), "").isEmpty()) {
                favoriteReaders = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject readerObject = jsonArray.getJSONObject(i);

                    long uptimeMillis = SystemClock.uptimeMillis();
                    // uptimeMillis is positive while the device runs, so the key length is 1, the
                    // first of the four chars that a two-int block decodes to.
                    int addressKeyLength = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                    Object[] addressKeyOut = new Object[1];
                    decryptString(new int[]{1974926231, 1630755806}, addressKeyLength, addressKeyOut);
                    String macAddress = readerObject.optString(((String) addressKeyOut[0]).intern(), "");
                    // Reading stops at the first entry without an address; entries before it are
                    // still saved, and those after it are dropped.
                    if (macAddress.isEmpty()) {
                        break;
                    }

                    int nameKeyLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
                    Object[] nameKeyOut = new Object[1];
                    decryptString(new int[]{-1142396651, 955379688}, nameKeyLength, nameKeyOut);
                    String readerName = readerObject.optString(((String) nameKeyOut[0]).intern(), "");

                    int identifierSeed = 17976 - TextUtils.indexOf("", '0', 0);
                    Object[] identifierKeyOut = new Object[1];
                    decodeString("", identifierSeed, identifierKeyOut);
                    String identifier = readerObject.optString(((String) identifierKeyOut[0]).intern(), "");

                    int lastActiveKeyLength = -16777215 - Color.rgb(0, 0, 0);
                    Object[] lastActiveKeyOut = new Object[1];
                    decryptString(new int[]{-397560044, 644081474}, lastActiveKeyLength, lastActiveKeyOut);
                    // optLong returns 0 when the field is missing or not a number, so such entries
                    // get a lastActive of 0.
                    long lastActive = readerObject.optLong(((String) lastActiveKeyOut[0]).intern());

                    // Constructor order is name, address, identifier, lastActive, matching the
                    // values read above.
                    OrigoFavoriteReader favoriteReader = new OrigoFavoriteReader(readerName, macAddress, identifier, lastActive);
                    favoriteReaders.add(favoriteReader);

                    int loopCounter = flowCounterA + 21;
                    flowCounterB = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                }

                // The migrated list replaces the stored value; only entries that had an address
                // survive the rewrite.
                String updatedJson = new Gson().toJson(favoriteReaders);
                int listKeyLength = MotionEvent.axisFromString("") + 18;
                Object[] listKeyOut = new Object[1];
                decryptString(new int[]{}, listKeyLength, listKeyOut);
                OrigoSecuredDataStorage.putString(((String) listKeyOut[0]).intern(), updatedJson);
            } else {
                favoriteReaders = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    int loopCounter = flowCounterB + 41;
                    flowCounterA = loopCounter % 128;
                    int loopParity = loopCounter % 2;

                    JSONObject readerObject = jsonArray.getJSONObject(i);

                    // The second layout reads the address under a key built from an empty block
                    // array with length 7, since the thread id shift gives 0.
                    int addressKeyLength = (android.os.Process.myTid() >> 22) + 7;
                    Object[] addressKeyOut = new Object[1];
                    decryptString(new int[]{}, addressKeyLength, addressKeyOut);
                    String macAddress = readerObject.optString(((String) addressKeyOut[0]).intern(), "");
                    if (macAddress.isEmpty()) {
                        break;
                    }

                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int nameSeed = 43038
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] nameKeyOut = new Object[1];
                    decodeString("", nameSeed, nameKeyOut);
                    String readerName = readerObject.optString(((String) nameKeyOut[0]).intern(), "");

                    int identifierSeed = 14479 - Color.red(0);
                    Object[] identifierKeyOut = new Object[1];
                    decodeString("", identifierSeed, identifierKeyOut);
                    String identifier = readerObject.optString(((String) identifierKeyOut[0]).intern(), "");

                    // getTouchSlop() is below 256, so the shift gives 0 and the key length is 8.
                    int lastActiveKeyLength = 8 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] lastActiveKeyOut = new Object[1];
                    decryptString(new int[]{}, lastActiveKeyLength, lastActiveKeyOut);
                    long lastActive = readerObject.optLong(((String) lastActiveKeyOut[0]).intern());

                    OrigoFavoriteReader favoriteReader = new OrigoFavoriteReader(readerName, macAddress, identifier, lastActive);
                    favoriteReaders.add(favoriteReader);

                    int counterAfter = flowCounterA + 39;
                    flowCounterB = counterAfter % 128;
                    int parityAfter = counterAfter % 2;
                }

                String updatedJson = new Gson().toJson(favoriteReaders);
                int listKeyLength = android.os.Process.getGidForName("") + 18;
                Object[] listKeyOut = new Object[1];
                decryptString(new int[]{}, listKeyLength, listKeyOut);
                OrigoSecuredDataStorage.putString(((String) listKeyOut[0]).intern(), updatedJson);
            }
        } catch (JSONException e) {
            // A malformed element or parse failure is logged with the exception and not rethrown,
            // so startup goes on with whatever storage already holds.
            int errorSeed = ExpandableListView.getPackedPositionGroup(0L) + 32789;
            Object[] errorOut = new Object[1];
            decodeString("", errorSeed, errorOut);
            logger.error(((String) errorOut[0]).intern(), e);
        }
    }

    // Decodes an obfuscated string from the given blocks; the result is placed in out[0].
    private static void decryptString(int[] encryptedData, int length, Object[] out) {
        // Each pair of ints becomes one block: two 32-bit halves run through 16 Feistel rounds
        // using the transformed keys in reversed order. The result is split into four chars, and
        // the output string is cut to length chars. Exceptions, checked or not, leave through
        // rethrow.
        try {
            int ignored = 2 % 2;
            WordMixer mixer = new WordMixer();
            char[] buffer = new char[4];
            // Two chars are produced per input int, so length must not exceed twice
            // encryptedData.length or the final String constructor throws
            // StringIndexOutOfBoundsException.
            char[] outputBuffer = new char[encryptedData.length * 2];

            int[] keys = keyArray;
            if (keys != null) {
                int count = keys.length;
                int[] processedKeys = new int[count];
                for (int i = 0; i < count; i++) {
                    int key = keys[i];
                    int processed;
                    try {
                        Object[] args = {key};
                        // The reflective method is resolved only on first use, through
                        // invokeHelperForObject for the class and buildMethodName for the name,
                        // and then cached in the registry under a fixed id. Later calls reuse it.
                        Object cached = EncodedResourceLoader.registry.get(-912037765);
                        if (cached == null) {
                            Class<?> clazz = (Class<?>) EncodedResourceLoader.invokeHelperForObject(1199 - Color.blue(0),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    68 - AndroidCharacter.getMirror('0'));
                            byte param1 = (byte) 1;
                            byte param2 = (byte) (param1 - 1);
                            Object[] outReference = new Object[1];
                            buildMethodName(param1, param2, (byte) param2, outReference);
                            cached = clazz.getMethod((String) outReference[0], int.class);
                            EncodedResourceLoader.registry.put(-912037765, cached);
                        }
                        // A reflective call wraps failures in InvocationTargetException; the catch
                        // rethrows the cause, so callers see the original exception.
                        processed = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    processedKeys[i] = processed;
                }
                keys = processedKeys;
            }

            // The transform runs twice over keyArray; the first result fixes the size of
            // cachedKeys, and the second supplies the values copied into it.
            int keyCount = keys.length;
            int[] cachedKeys = new int[keyCount];

            int[] sourceKeys = keyArray;
            if (sourceKeys != null) {
                int count = sourceKeys.length;
                int[] processedKeys = new int[count];
                for (int i = 0; i < count; i++) {
                    int key = sourceKeys[i];
                    int processed;
                    try {
                        Object[] args = {key};
                        Object cached = EncodedResourceLoader.registry.get(-912037765);
                        if (cached == null) {
                            int classSeed = (KeyEvent.getMaxKeyCode() >> 16) + 1199;
                            char classChar = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class<?> clazz = (Class<?>) EncodedResourceLoader.invokeHelperForObject(classSeed, classChar,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19);
                            byte param1 = (byte) 1;
                            byte param2 = (byte) (param1 - 1);
                            Object[] outReference = new Object[1];
                            buildMethodName(param1, param2, (byte) param2, outReference);
                            cached = clazz.getMethod((String) outReference[0], int.class);
                            EncodedResourceLoader.registry.put(-912037765, cached);
                        }
                        processed = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    processedKeys[i] = processed;
                }
                int counter = cursorB + 53;
                cursorA = counter % 128;
                int parity = counter % 2;
                sourceKeys = processedKeys;
            }

            System.arraycopy(sourceKeys, 0, cachedKeys, 0, keyCount);

            mixer.blockIndex = 0;
            while (mixer.blockIndex < encryptedData.length) {
                // Each int is split into high and low 16-bit chars and joined again, for example
                // 0x12345678 into 0x1234 and 0x5678. Chars are unsigned, so (0x1234 << 16) +
                // 0x5678 rebuilds the same word.
                buffer[0] = (char) (encryptedData[mixer.blockIndex] >> 16);
                buffer[1] = (char) encryptedData[mixer.blockIndex];
                buffer[2] = (char) (encryptedData[mixer.blockIndex + 1] >> 16);
                buffer[3] = (char) encryptedData[mixer.blockIndex + 1];
                mixer.left = (buffer[0] << 16) + buffer[1];
                mixer.right = (buffer[2] << 16) + buffer[3];
                // Reversed before the rounds and again after them, so every block runs with the
                // reversed order and cachedKeys ends each block as it started.
                WordMixer.reverseInPlace(cachedKeys);

                for (int round = 0; round < 16; round++) {
                    int counter = cursorA + 39;
                    cursorB = counter % 128;
                    int parity = counter % 2;
                    // Each round XORs the left half with that round's key and substitutes it; the
                    // reflective call combines the result with the mixer state to form the new
                    // right half, and the old right half moves to the left.
                    mixer.left ^= cachedKeys[round];
                    int mixed = WordMixer.substituteWord(mixer.left);
                    int next;
                    try {
                        Object[] args = new Object[4];
                        args[3] = mixer;
                        args[2] = mixer;
                        args[1] = mixed;
                        args[0] = mixer;
                        Object cached = EncodedResourceLoader.registry.get(-290645099);
                        if (cached == null) {
                            cached = ((Class<?>) EncodedResourceLoader.invokeHelperForObject((byte) KeyEvent.getModifierMetaStateMask() + 1272,
                                    (char) (TextUtils.lastIndexOf("", '0') + 52674),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 18))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            EncodedResourceLoader.registry.put(-290645099, cached);
                        }
                        next = (Integer) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    mixer.left = mixer.right;
                    mixer.right = next;
                }

                // Swapping the halves back and XORing with keys 16 and 17 finishes the block, so
                // the schedule needs at least 18 keys.
                int half = mixer.left;
                mixer.left = mixer.right;
                mixer.right = half;
                mixer.right ^= cachedKeys[16];
                mixer.left ^= cachedKeys[17];
                int leftValue = mixer.left;
                int rightValue = mixer.right;

                // The unsigned shift keeps sign bits out of the high char, so a negative half such
                // as 0xFFFF0001 yields 0xFFFF and 0x0001.
                buffer[0] = (char) (mixer.left >>> 16);
                buffer[1] = (char) mixer.left;
                buffer[2] = (char) (mixer.right >>> 16);
                buffer[3] = (char) mixer.right;
                WordMixer.reverseInPlace(cachedKeys);

                // The four chars of a block are written starting at twice the current block index.
                outputBuffer[mixer.blockIndex * 2] = buffer[0];
                outputBuffer[mixer.blockIndex * 2 + 1] = buffer[1];
                outputBuffer[mixer.blockIndex * 2 + 2] = buffer[2];
                outputBuffer[mixer.blockIndex * 2 + 3] = buffer[3];

                // Advances the block index
                try {
                    Object[] args = new Object[2];
                    args[1] = mixer;
                    args[0] = mixer;
                    Object cached = EncodedResourceLoader.registry.get(-1411366379);
                    if (cached == null) {
                        Class<?> clazz = (Class<?>) EncodedResourceLoader.invokeHelperForObject(ExpandableListView.getPackedPositionGroup(0L) + 848,
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 63478),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18);
                        byte param1 = (byte) 0;
                        byte param2 = (byte) param1;
                        Object[] outReference = new Object[1];
                        buildMethodName(param1, param2, (byte) param2, outReference);
                        cached = clazz.getMethod((String) outReference[0], Object.class, Object.class);
                        EncodedResourceLoader.registry.put(-1411366379, cached);
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            // Only the first length chars become the result; the rest of outputBuffer is dropped.
            out[0] = new String(outputBuffer, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string char by char; the result is placed in out[0].
    private static void decodeString(String encoded, int shiftKey, Object[] out) {
        // Each char is mapped to a long by a reflective method that also receives a BlockRange
        // holding shiftKey. The long is masked, and its low 16 bits become the output char.
        // Exceptions leave through rethrow.
        try {
            int ignored = 2 % 2;
            int counter = cursorB + 121;
            cursorA = counter % 128;
            int parity = counter % 2;

            // encoded must be non-null; a null value reaches arrayA.length and throws
            // NullPointerException.
            char[] arrayA = encoded != null ? encoded.toCharArray() : null;
            BlockRange blockRange = new BlockRange();
            // The seed is passed to the per-char method through offset, and BlockRange.length is
            // reused as the loop position for both passes.
            blockRange.offset = shiftKey;
            int length = arrayA.length;
            long[] longArray = new long[length];

            blockRange.length = 0;
            while (blockRange.length < arrayA.length) {
                int loopCounter = cursorA + 47;
                cursorB = loopCounter % 128;
                int loopParity = loopCounter % 2;
                int index = blockRange.length;
                char current = arrayA[blockRange.length];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = blockRange;
                    args[1] = blockRange;
                    args[0] = (int) current;
                    Object cached = EncodedResourceLoader.registry.get(1052715703);
                    if (cached == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        cached = ((Class<?>) EncodedResourceLoader.invokeHelperForObject(1354 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) View.MeasureSpec.getMode(0), TextUtils.getTrimmedLength("") + 17))
                                .getMethod("", int.class, Object.class, Object.class);
                        EncodedResourceLoader.registry.put(1052715703, cached);
                    }
                    // The per-char method is resolved once and cached under a fixed registry id,
                    // like the helpers in decryptString.
                    value = (Long) ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // The same mask, seedValue XOR the constant, applies to every position, so the
                // first pass changes chars only through the reflective method.
                longArray[index] = value ^ (seedValue ^ 0xd8da1f8c46d3caa8L);

                // Advances the position
                try {
                    Object[] args2 = new Object[2];
                    args2[1] = blockRange;
                    args2[0] = blockRange;
                    Object cached2 = EncodedResourceLoader.registry.get(-969532677);
                    if (cached2 == null) {
                        cached2 = ((Class<?>) EncodedResourceLoader.invokeHelperForObject(-16777166 - Color.rgb(0, 0, 0),
                                (char) (35926 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                16 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        EncodedResourceLoader.registry.put(-969532677, cached2);
                    }
                    ((Method) cached2).invoke(null, args2);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }

            // The second pass restarts the position at 0 and narrows each stored long to a char.
            char[] resultArray = new char[length];
            blockRange.length = 0;
            while (blockRange.length < arrayA.length) {
                // The cast keeps only the low 16 bits, for example 0x10041 becomes 0x0041.
                resultArray[blockRange.length] = (char) (int) longArray[blockRange.length];
                try {
                    Object[] args = new Object[2];
                    args[1] = blockRange;
                    args[0] = blockRange;
                    Object cached = EncodedResourceLoader.registry.get(-969532677);
                    if (cached == null) {
                        int classSeed = TextUtils.indexOf("", "", 0) + 50;
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        cached = ((Class<?>) EncodedResourceLoader.invokeHelperForObject(classSeed,
                                (char) ((decDegrees > 0.0 ? 1
                                : decDegrees == 0.0 ? 0 : -1) + 35926),
                                16 - View.MeasureSpec.getMode(0))).getMethod("", Object.class, Object.class);
                        EncodedResourceLoader.registry.put(-969532677, cached);
                    }
                    ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                int loopCounter = cursorA + 29;
                cursorB = loopCounter % 128;
                int loopParity = loopCounter % 2;
            }
            out[0] = new String(resultArray);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Package-level entry point that returns compareReaders' result unchanged for the same pair of
     * readers.
     */
    static int access$36400(OrigoReader reader1, OrigoReader reader2) {
        int ignored = 2 % 2;
        int counter = flowCounterB + 31;
        flowCounterA = counter % 128;
        int parity = counter % 2;
        int result = compareReaders(reader1, reader2);
        int counterAfter = flowCounterB + 99;
        flowCounterA = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return result;
    }

    /**
     * Runs from the static initializer, so the table is assigned before buildMethodName can be
     * reached.
     */
    static void initDecryptTable() {
        decryptTable = new byte[]{};
        decryptKey = 170;
    }

    // Builds a reflective method name from the byte table; the result is placed in out[0].
    private static void buildMethodName(int seed, short len, short offset, Object[] out) {
        int current = seed + 65;
        int tableIndex = 4 - offset * 4;
        byte[] decryptedBytes = decryptTable;
        int lastIndex = len * 3;
        byte[] nameBytes = new byte[lastIndex + 1];
        int dataIndex;
        if (decryptedBytes == null) {
            dataIndex = 0;
            current += lastIndex;
            tableIndex++;
        } else {
            dataIndex = 0;
        }
        while (true) {
            nameBytes[dataIndex] = (byte) current;
            if (dataIndex == lastIndex) {
                // This String constructor uses 0 as the high byte of every char, so each byte maps
                // directly to one char.
                out[0] = new String(nameBytes, 0);
                return;
            }
            dataIndex++;
            current += decryptedBytes[tableIndex];
            tableIndex++;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave a method that does
     * not declare it. Callers write throw rethrow(x), so the statement is known to end the method
     * and no return is needed after it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
