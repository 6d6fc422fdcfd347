/*
 * Records one Bluetooth unlock attempt as a statistics event of type UNLOCK, handing
 * StatisticsEventBase a fixed array of thirteen key-value entries. The constructor calls
 * buildEntries, which pairs values from the reader, token list, endpoint info, authentication info
 * and known-reader flag with key strings produced at run time by decodeText or decodeBlocks.
 * decodeText runs a per-character step and a cursor advance through static methods looked up
 * reflectively and cached in ReflectionCache.methodCache. decodeBlocks runs a sixteen-round
 * transform over pairs of ints, using round keys derived from tableOffsets. The static cursor
 * fields are counters shared by every decode call and by getTags, and literalBytes must be set by
 * initStatics before decodeLiteral reads it.
 */
package com.selbevia.origo.statistics.ble;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selvarel.stream.BlockRange;
import com.selvarel.stream.WordMixer;
import com.selvarel.stream.ReflectionCache;
import com.selbevia.origo.codec.HashCodec;
import com.selbevia.origo.api.OrigoAdditionalMetadata;
import com.selbevia.origo.api.OrigoEndpointInfo;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventBase;
import com.selbevia.origo.statistics.reader.scan.ScanHistoryUtils;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class used to hold statistics about a single Bluetooth unlock attempt.
 */
public final class UnlockStatisticsEvent extends StatisticsEventBase {

    /**
     * Table read by decodeLiteral as a run of byte deltas; its first byte also seeds the arguments
     * decodeBlocks passes to decodeLiteral when it builds method names.
     */
    private static byte[] literalBytes = null;
    private static int literalSeed = 0;
    /**
     * cursorPrimary and cursorSecondary feed each other, each step adding a constant and reducing
     * modulo 128, so both stay in 0..127; decodeText and decodeBlocks both rewrite them.
     */
    private static int cursorPrimary;
    private static int cursorSecondary;
    /**
     * cursorMirror and cursorBackup form a separate pair with the same modulo-128 scheme, touched
     * only by getTags.
     */
    private static int cursorMirror;
    private static int cursorBackup;
    /**
     * Combined with a second constant in decodeText to form the mask XORed into every
     * per-character result.
     */
    private static long maskKey;
    /**
     * Source of round keys for decodeBlocks; each entry goes through a reflectively resolved
     * int-to-int method before use.
     */
    private static int[] tableOffsets;

    static {
        // Runs first so literalBytes and literalSeed are assigned before the cursor fields and
        // before any decode call can reach decodeLiteral.
        initStatics();
        cursorPrimary = 0;
        cursorSecondary = 1;
        cursorMirror = 0;
        cursorBackup = 1;
        maskKey = -7270030994899564729L;
        tableOffsets = new int[]{};
    }

    /**
     * Create a UnlockStatisticsEvent statistic.
     *
     * @param result        {@link UnlockEventType} of the operation.
     * @param reader        {@link Reader} involved, may be null.
     * @param crdToken      token list stored with the event.
     * @param endpointInfo  Origo endpoint information.
     * @param authInfo      authentication information, may be null.
     * @param isKnownReader flag stored with the event.
     */
    public UnlockStatisticsEvent(UnlockEventType result,
                                 Reader reader,
                                 List<String> crdToken,
                                 OrigoEndpointInfo endpointInfo,
                                 AuthenticationInfo authInfo,
                                 boolean isKnownReader) {
        // The entries are built by a static helper because Java allows no instance access before
        // the super call completes.
        super(StatisticsEvent.EventType.UNLOCK, buildEntries(result, reader, crdToken, endpointInfo, authInfo, isKnownReader));
    }

    /**
     * Returns the entries in a fixed order, keys first decoded into a one-slot out array and
     * interned. Each decode index is a constant plus a term from a platform call; when reader is
     * null the reader-based values fall back to 0, 0L or an empty string instead of null.
     */
    private static Map.Entry[] buildEntries(UnlockEventType result,
                                            Reader reader,
                                            List<String> crdToken,
                                            OrigoEndpointInfo endpointInfo,
                                            AuthenticationInfo authInfo,
                                            boolean isKnownReader) {
        Map.Entry[] entries = new Map.Entry[13];

        Object[] key0 = new Object[1];
        decodeText("", View.MeasureSpec.getMode(0) + 13177, key0);
        // Stores the enum constant name, so renaming an UnlockEventType constant changes the
        // recorded value.
        entries[0] = new AbstractMap.SimpleEntry<>(((String) key0[0]).intern(), result.name());

        int[] encodedKey1 = {-2023424671, -275886035};
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] key1 = new Object[1];
        // The sign of the packed position picks -1, 0 or 1, which is added to 5 to give the number
        // of characters decodeBlocks keeps; a negative position gives 4.
        decodeBlocks(encodedKey1, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 5, key1);
        // Boxed so the entry holds an Integer; a null reader records 0 rather than a signal
        // strength.
        Integer rssi = reader != null ? reader.rssi() : 0;
        entries[1] = new AbstractMap.SimpleEntry<>(((String) key1[0]).intern(), rssi);

        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] key2 = new Object[1];
        // A thread time of 0 or more is greater than -1, so the comparison yields 1 and the index
        // is 63396 + 1 = 63397.
        decodeText("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 63396, key2);
        // Hex form of the optional scan response data; empty string when there is no reader.
        String scanResponse = reader != null ? OrigoAdditionalMetadata.bytesToHexString(reader.getOptionalScanResponseData()) : "";
        entries[2] = new AbstractMap.SimpleEntry<>(((String) key2[0]).intern(), scanResponse);

        Object[] key3 = new Object[1];
        decodeText("", TextUtils.getCapsMode("", 0, 0) + 44483, key3);
        // The address is stored only in hashed hex form; when the reader or its address is missing
        // the value is Integer 0, so consumers of this entry must accept either a String or an
        // Integer.
        Object address = reader != null && reader.address() != null ? HashCodec.hashHex(reader.address()) : Integer.valueOf(0);
        entries[3] = new AbstractMap.SimpleEntry<>(((String) key3[0]).intern(), address);

        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] key4 = new Object[1];
        // A positive action key timeout subtracts 1, giving 22853; a timeout of 0 would give
        // 22854.
        decodeText("", 22854 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), key4);
        entries[4] = new AbstractMap.SimpleEntry<>(((String) key4[0]).intern(), crdToken);

        float complexValue = TypedValue.complexToFloat(0);
        Object[] key5 = new Object[1];
        // complexToFloat(0) returns 0.0, so the comparison yields 0 and the index stays 57301.
        decodeText("", 57301 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), key5);
        // endpointInfo has no null check here, unlike reader and authInfo, so callers must pass a
        // non-null endpoint.
        String seosId = endpointInfo.getSeosId();
        entries[5] = new AbstractMap.SimpleEntry<>(((String) key5[0]).intern(), seosId);

        long uptime = SystemClock.uptimeMillis();
        Object[] key6 = new Object[1];
        // A positive uptime adds 1, giving 19121.
        decodeText("", (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 19120, key6);
        // First timestamp, last timestamp and interval deviation all come from ScanHistoryUtils
        // keyed on the reader, each defaulting to 0L without one.
        Long firstTimestamp = reader != null ? ScanHistoryUtils.getFirstTimestamp(reader) : 0L;
        entries[6] = new AbstractMap.SimpleEntry<>(((String) key6[0]).intern(), firstTimestamp);

        int[] encodedKey7 = {};
        Object[] key7 = new Object[1];
        decodeBlocks(encodedKey7, 18 - ExpandableListView.getPackedPositionChild(0L), key7);
        Long lastTimestamp = reader != null ? ScanHistoryUtils.getLastTimestamp(reader) : 0L;
        entries[7] = new AbstractMap.SimpleEntry<>(((String) key7[0]).intern(), lastTimestamp);

        Object[] key8 = new Object[1];
        // Color.green(0) extracts the green byte of 0, which is 0, leaving the index at 60869.
        decodeText("", 60869 - Color.green(0), key8);
        Long intervalDeviation = reader != null ? ScanHistoryUtils.getIntervalDeviation(reader) : 0L;
        entries[8] = new AbstractMap.SimpleEntry<>(((String) key8[0]).intern(), intervalDeviation);

        int[] encodedKey9 = {};
        Object[] key9 = new Object[1];
        // Any scroll delay below 65536 shifts right by 16 to 0, leaving a length of 10.
        decodeBlocks(encodedKey9, 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16), key9);
        String responseString = reader != null ? ScanHistoryUtils.getResponseString(reader) : "";
        entries[9] = new AbstractMap.SimpleEntry<>(((String) key9[0]).intern(), responseString);

        long uptime1 = SystemClock.uptimeMillis();
        Object[] key10 = new Object[1];
        decodeText("", (uptime1 < 0L ? -1 : uptime1 == 0L ? 0 : 1) + 6028, key10);
        String readerName = reader != null ? reader.getName() : "";
        entries[10] = new AbstractMap.SimpleEntry<>(((String) key10[0]).intern(), readerName);

        Object[] key11 = new Object[1];
        // Any cache size below 2 to the 24th shifts to 0, leaving the index at 44249.
        decodeText("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 44249, key11);
        // The OID hex comes from the authentication info; an empty string is stored when none was
        // supplied.
        String oidHex = authInfo != null ? ScanHistoryUtils.getOidHex(authInfo) : "";
        entries[11] = new AbstractMap.SimpleEntry<>(((String) key11[0]).intern(), oidHex);

        int[] encodedKey12 = {};
        long elapsed = SystemClock.elapsedRealtime();
        Object[] key12 = new Object[1];
        decodeBlocks(encodedKey12, 16 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), key12);
        // Boxed so the map entry holds a Boolean object.
        Boolean knownReader = isKnownReader;
        entries[12] = new AbstractMap.SimpleEntry<>(((String) key12[0]).intern(), knownReader);

        return entries;
    }

    @Override
    public final Map<String, Number> getTags() {
        int unused = 2 % 2;
        // Worked example: with cursorBackup at 1, counter is 66 and cursorMirror becomes 66; the
        // later step gives 66 + 83 = 149, and 149 % 128 = 21 becomes the new cursorBackup.
        int counter = cursorBackup + 65;
        cursorMirror = counter % 128;
        int parity = counter % 2;
        Object[] key = new Object[1];
        decodeText("", 14827 - View.resolveSizeAndState(0, 0, 0), key);
        // Collections.singletonMap returns an immutable one-entry map, so callers cannot add tags
        // to it; the single decoded key maps to the count 1. View.resolveSizeAndState(0, 0, 0)
        // returns 0, so the decode index is 14827.
        Map<String, Number> tags = Collections.singletonMap(((String) key[0]).intern(), 1);
        int counter1 = cursorMirror + 83;
        cursorBackup = counter1 % 128;
        int parity1 = counter1 % 2;
        return tags;
    }

    /**
     * Produces a string as long as input in two passes over one BlockRange: the first pass turns
     * each character, plus the range whose offset is index, into a masked long; the second narrows
     * each long to a char. The string is returned through result[0].
     */
    private static void decodeText(String input, int index, Object[] result) {
        try {
            int unused = 2 % 2;
            // Starting from cursorPrimary 0, counter is 1 and cursorSecondary becomes 1; the
            // update at the end of each character then sets cursorPrimary to cursorSecondary + 49
            // modulo 128.
            int counter = cursorPrimary + 1;
            cursorSecondary = counter % 128;
            Object source;
            if (counter % 2 == 0) {
                int trap = 75 / 0;
                // A null input stays null, so the cast yields null and reading its length throws
                // NullPointerException, which the outer catch passes on through rethrow.
                if (input == null) {
                    source = input;
                } else {
                    source = input.toCharArray();
                }
            } else if (input == null) {
                source = input;
            } else {
                source = input.toCharArray();
            }
            char[] chars = (char[]) source;
            // opCodes.offset carries the caller's index and opCodes.length doubles as the loop
            // position; the reflective methods receive this object, and nothing else in either
            // loop increments length, so each loop ends only because the advance call moves it
            // forward.
            BlockRange opCodes = new BlockRange();
            opCodes.offset = index;
            int charCount = chars.length;
            // One slot per input character, filled in order by the first pass and read back by the
            // second.
            long[] stack = new long[charCount];
            opCodes.length = 0;
            while (opCodes.length < chars.length) {
                int position = opCodes.length;
                char current = chars[opCodes.length];
                long decoded;
                // Resolves the per-character decoding step reflectively and caches it by id
                try {
                    Object[] args = new Object[3];
                    args[2] = opCodes;
                    args[1] = opCodes;
                    args[0] = (int) current;
                    // Looked up by a fixed id; on the first call the class is loaded from three
                    // computed arguments and its static method taking (int, Object, Object) is
                    // cached, so later characters and later calls skip the reflective lookup.
                    Object method = ReflectionCache.methodCache.get(1052715703);
                    if (method == null) {
                        // Fade durations below 65536 shift to 0, giving a class id of 1353, and
                        // tap timeouts below 65536 give a class key of char 0.
                        int classId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1353;
                        char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                18 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(1052715703, method);
                    }
                    // Invoked with a null receiver, so the cached method must be static; its boxed
                    // Long result is unboxed here.
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // original exception, and errors raised by the lookup itself, which have no
                    // cause, propagate unchanged.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The mask is the same for every character, so each stored value differs from the
                // reflective result only by this fixed XOR.
                stack[position] = decoded ^ (maskKey ^ 0xd8da1f8c46d3caa8L);
                // Advances the cursor held in opCodes
                try {
                    Object[] args = new Object[2];
                    args[1] = opCodes;
                    args[0] = opCodes;
                    // Both passes share cache id -969532677, so the method resolved in the first
                    // pass is reused by the second.
                    Object method = ReflectionCache.methodCache.get(-969532677);
                    if (method == null) {
                        // With a pid below 2 to the 22nd and shifted lengths of 0, these arguments
                        // reduce to 50, char 35926 and 16, the same values the second pass
                        // computes.
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 50,
                                (char) (35926 - (android.os.Process.myPid() >> 22)),
                                16 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-969532677, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int counter1 = cursorSecondary + 49;
                cursorPrimary = counter1 % 128;
                if (counter1 % 2 != 0) {
                    int trap = 3 / 3;
                }
            }
            char[] chars1 = new char[charCount];
            // Reset so the second pass walks the same positions 0 to length - 1 as the first.
            opCodes.length = 0;
            while (opCodes.length < chars.length) {
                // Casting to char keeps only the low 16 bits of each stored long.
                chars1[opCodes.length] = (char) (int) stack[opCodes.length];
                // Advances the cursor held in opCodes
                try {
                    Object[] args = new Object[2];
                    args[1] = opCodes;
                    args[0] = opCodes;
                    Object method = ReflectionCache.methodCache.get(-969532677);
                    if (method == null) {
                        // Color.alpha(0) is 0 and Drawable.resolveOpacity(0, 0) returns 0 when
                        // both opacities match, so these arguments are 50, char 35926 and 16.
                        method = ((Class) ReflectionCache.loadClass(50 - Color.alpha(0),
                                (char) (35926 - Drawable.resolveOpacity(0, 0)), 16 - TextUtils.getCapsMode("", 0, 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-969532677, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            result[0] = new String(chars1);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Turns each pair of cells into four chars through sixteen rounds keyed by roundKeys, then
     * returns the first length chars through result[0]. roundKeys needs at least 18 entries:
     * indices 0 to 15 for the rounds and 16 and 17 for the final XOR step.
     */
    private static void decodeBlocks(int cells[], int length, Object[] result) {
        try {
            int unused = 2 % 2;
            WordMixer op = new WordMixer();
            char[] chars = new char[4];
            char[] encrypted = new char[cells.length * 2];
            // The first transformed copy of tableOffsets only decides keyLength; roundKeys is
            // filled from the second transformed copy made below.
            int[] key = tableOffsets;
            if (key != null) {
                int counter = cursorSecondary + 95;
                cursorPrimary = counter % 128;
                int keyLength;
                int[] transformed;
                if (counter % 2 != 0) {
                    keyLength = key.length;
                    transformed = new int[keyLength];
                } else {
                    keyLength = key.length;
                    transformed = new int[keyLength];
                }
                for (int i = 0; i < keyLength; i++) {
                    int entry = key[i];
                    int value;
                    // Transforms each table entry through a reflectively resolved method
                    try {
                        Object[] args = {entry};
                        // Both key-transform passes share cache id -912037765; the method name
                        // comes from decodeLiteral and the method takes one int and returns an
                        // Integer.
                        Object method = ReflectionCache.methodCache.get(-912037765);
                        if (method == null) {
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class owner = (Class) ReflectionCache.loadClass(1200
                                    - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                    (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1),
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 20);
                            byte first = (byte) (literalBytes[0] - 1);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeLiteral(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], int.class);
                            ReflectionCache.methodCache.put(-912037765, method);
                        }
                        // Static method, invoked with a null receiver, mapping one table entry to
                        // one key word.
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    transformed[i] = value;
                }
                key = transformed;
            }
            int keyLength = key.length;
            int[] roundKeys = new int[keyLength];
            int[] source = tableOffsets;
            if (source != null) {
                int sourceLength = source.length;
                int[] transformed = new int[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    int counter = cursorSecondary + 25;
                    cursorPrimary = counter % 128;
                    int parity = counter % 2;
                    int entry = source[i];
                    int value;
                    // Transforms each table entry through a reflectively resolved method
                    try {
                        Object[] args = {entry};
                        Object method = ReflectionCache.methodCache.get(-912037765);
                        if (method == null) {
                            int classId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1199;
                            char classKey = (char) View.combineMeasuredStates(0, 0);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class owner = (Class) ReflectionCache.loadClass(classId, classKey,
                                    21 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                            byte first = (byte) (literalBytes[0] - 1);
                            byte second = (byte) first;
                            Object[] name = new Object[1];
                            decodeLiteral(first, second, (byte) second, name);
                            method = owner.getMethod((String) name[0], int.class);
                            ReflectionCache.methodCache.put(-912037765, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    transformed[i] = value;
                }
                source = transformed;
            }
            // Both arrays derive from tableOffsets, so copying keyLength entries matches their
            // lengths.
            System.arraycopy(source, 0, roundKeys, 0, keyLength);
            op.third = 0;
            // op.third indexes the first cell of the current pair and moves only through the
            // reflective advance at the end of the loop body; each pass reads cells[op.third + 1],
            // so cells must hold whole pairs.
            while (op.third < cells.length) {
                int counter = cursorPrimary + 45;
                cursorSecondary = counter % 128;
                int parity = counter % 2;
                // Splitting into 16-bit chars and recombining restores the int because chars are
                // unsigned: 0x12345678 becomes 0x1234 and 0x5678, and (0x1234 << 16) + 0x5678 is
                // 0x12345678 again.
                chars[0] = (char) (cells[op.third] >> 16);
                chars[1] = (char) cells[op.third];
                chars[2] = (char) (cells[op.third + 1] >> 16);
                chars[3] = (char) cells[op.third + 1];
                op.first = (chars[0] << 16) + chars[1];
                op.second = (chars[2] << 16) + chars[3];
                WordMixer.reverseInPlace(roundKeys);
                // Each round XORs the left half with a round key, passes it through
                // WordMixer.substituteWord and a reflective combine step, then moves the right
                // half left and the combined result right.
                for (int round = 0; round < 16; round++) {
                    op.first ^= roundKeys[round];
                    int roundResult = WordMixer.substituteWord(op.first);
                    int mixed;
                    // Combines the round result with the block halves
                    try {
                        Object[] args = new Object[4];
                        args[3] = op;
                        args[2] = op;
                        args[1] = roundResult;
                        args[0] = op;
                        // Cached under its own id; the combine method takes the op object three
                        // times plus the substituted word and returns an Integer.
                        Object method = ReflectionCache.methodCache.get(-290645099);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(-16775945 - Color.rgb(0, 0, 0),
                                    (char) (52673 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                    ImageFormat.getBitsPerPixel(0) + 18))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-290645099, method);
                        }
                        mixed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    op.first = op.second;
                    op.second = mixed;
                }
                // The halves are swapped back after the last round, then whitened with the two
                // final keys before being split into chars.
                int swap = op.first;
                op.first = op.second;
                op.second = swap;
                op.second ^= roundKeys[16];
                op.first ^= roundKeys[17];
                int i = op.first;
                int j = op.second;
                // Unsigned shift so the high char is taken without sign extension when the half is
                // negative.
                chars[0] = (char) (op.first >>> 16);
                chars[1] = (char) op.first;
                chars[2] = (char) (op.second >>> 16);
                chars[3] = (char) op.second;
                WordMixer.reverseInPlace(roundKeys);
                // Four chars are written starting at op.third * 2, so a cursor that moves two
                // cells per block lays each block's output directly after the previous one.
                encrypted[op.third * 2] = chars[0];
                encrypted[op.third * 2 + 1] = chars[1];
                encrypted[op.third * 2 + 2] = chars[2];
                encrypted[op.third * 2 + 3] = chars[3];
                // Advances the block cursor held in op
                try {
                    Object[] args = new Object[2];
                    args[1] = op;
                    args[0] = op;
                    Object method = ReflectionCache.methodCache.get(-1411366379);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass(847 - MotionEvent.axisFromString(""),
                                (char) (63478 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                (android.os.Process.myTid() >> 22) + 18);
                        // The method name for the block advance comes from decodeLiteral, seeded
                        // from the first byte of literalBytes.
                        byte first = literalBytes[0];
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeLiteral((byte) (first - 1), second, (byte) (second - 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1411366379, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first length chars are kept; length must not exceed twice the number of
            // cells.
            result[0] = new String(encrypted, 0, length);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a string of length * 2 + 1 bytes: the first byte is 66 - index and each later byte
     * adds the next literalBytes entry, starting at input * 3 + 4. Example: input 1, index 2,
     * length 1 starts at position 7 with value 64 and emits three bytes, adding entries 7 and 8 in
     * turn.
     */
    private static void decodeLiteral(short input, short index, int length, Object[] result) {
        int position = input * 3 + 4;
        byte[] iterateBytes = literalBytes;
        int lastIndex = length * 2;
        int value = 66 - index;
        byte[] byteArray = new byte[lastIndex + 1];
        int counter = -1;
        if (iterateBytes == null) {
            // With no table this shifts the start value by lastIndex and skips one position.
            value += lastIndex;
            position++;
        }
        while (true) {
            counter++;
            byteArray[counter] = (byte) value;
            if (counter == lastIndex) {
                // The String(byte[], int) constructor puts the given high byte, here 0, above each
                // byte, so each byte becomes one char in the range 0 to 255.
                result[0] = new String(byteArray, 0);
                return;
            }
            value += iterateBytes[position];
            position++;
        }
    }

    /**
     * Package-private and called as the first static initializer step, so the table and seed are
     * set before anything reads them.
     */
    static void initStatics() {
        literalBytes = new byte[]{};
        literalSeed = 151;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked ones included,
     * propagates without being declared. The RuntimeException return type lets callers write throw
     * rethrow(t), telling the compiler the catch block cannot complete normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x)
            throws T {
        throw (T) x;
    }
}
