/*
 * Provides the Room data-access implementation of SdsStore for OrigoSdsEntity rows: one batch
 * insert, one update, one delete and two single-column selects, all run through CoroutinesRoom so
 * callers suspend on a Continuation. The SQL text is not stored as plain literals; each
 * statement's text is rebuilt at run time by a private decodeQuery routine, and each helper class
 * has its own key material. The constructor wires three Room helpers (an insertion adapter and two
 * shared statements) to one RoomDatabase. Each public method wraps its work in an anonymous
 * Callable. Writes run inside a transaction, and each select acquires, binds and releases its own
 * RoomSQLiteQuery.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selvarel.stream.Checksum2;
import com.selvarel.stream.CharPermuter;
import com.selvarel.stream.Counter;
import com.selvarel.stream.WordMixer;
import com.e.c.loader.EncodedResourceLoader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method returns whatever CoroutinesRoom.execute returns for the given continuation,
 * so the declared Object is either the finished result or the coroutine suspension marker. No
 * method here blocks the caller's coroutine directly.
 */
public final class SdsEntityDao implements SdsStore {
    /**
     * Byte table walked by decodeName; the declaration sets it to null, and the static block then
     * replaces it through initStrings.
     */
    private static byte[] encodedBytes = null;
    private static int byteSeed = 0;
    /**
     * Four counters that are rewritten on nearly every call and kept in the range 0 to 127 by the
     * modulo 128 applied to every assignment.
     */
    private static int loopStateLow;
    private static int loopStateHigh;
    private static int callStateLow;
    private static int callStateHigh;
    /**
     * Shared char table read by decodeQuery at positions offset through offset plus length minus
     * one, so each select's offset and length must stay inside its bounds.
     */
    private static char[] queryChars;
    /**
     * Seed passed unchanged as the third argument of the per-character reflective step in
     * decodeQuery.
     */
    private static long queryKey;
    /**
     * Database every helper and callable is bound to; it supplies the transactions and is passed
     * to DBUtil.query.
     */
    final RoomDatabase database;
    /**
     * Writes OrigoSdsEntity rows through bind; its SQL comes from the anonymous createQuery below.
     */
    final EntityInsertionAdapter<OrigoSdsEntity> insertAdapter;
    /**
     * Reused across removeIds calls; Room compiles its createQuery text once and hands it out
     * through acquire and release.
     */
    final SharedSQLiteStatement updateStatement;
    /**
     * Reused across deleteKey calls in the same acquire-and-release pattern as updateStatement.
     */
    final SharedSQLiteStatement deleteStatement;

    static {
        // This block runs after the field declarations above in textual order, so encodedBytes is
        // first set to null and then overwritten by initStrings; if the block were moved above the
        // declaration, the null initializer would run last and clear the table.
        initStrings();
        loopStateLow = 0;
        loopStateHigh = 1;
        callStateLow = 0;
        callStateHigh = 1;
        queryChars = new char[]{};
        queryKey = 5800538562479444468L;
    }

    /**
     * All three helpers are created eagerly but compile nothing yet, because Room asks for
     * createQuery only when a statement is first needed, so decoding cost falls on first use.
     */
    public SdsEntityDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The anonymous subclass declares its own static tables and counters, which hide the outer
        // class's fields of the same names; its decodeQuery and decodeName read only these inner
        // copies.
        insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            private static byte[] encodedBytes = null;
            private static int byteSeed = 0;
            private static int loopStateLow;
            private static int loopStateHigh;
            private static int callStateLow;
            private static int callStateHigh;
            private static int[] keyWords;

            static {
                initStrings();
                loopStateLow = 0;
                loopStateHigh = 1;
                callStateLow = 0;
                callStateHigh = 1;
                keyWords = new int[]{};
            }

            // Room calls bind once per entity when inserting an array; the cast fails with
            // ClassCastException if anything other than an OrigoSdsEntity is passed.
            @Override
            protected final void bind(SupportSQLiteStatement statement, Object o) {
                int zero = 2 % 2;
                int state = callStateHigh + 15;
                callStateLow = state % 128;
                int parity = state % 2;
                bindEntity(statement, (OrigoSdsEntity) o);
                int next = callStateHigh + 109;
                callStateLow = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }

            // Room calls this once to compile the insert; intern returns the canonical String
            // instance for the decoded text, so repeated decoding yields the same object.
            @Override
            protected final String createQuery() {
                int zero = 2 % 2;
                int state = callStateLow + 73;
                callStateHigh = state % 128;
                int parity = state % 2;
                int[] encoded = {};
                // The length argument is the number of decoded chars kept from the start of the
                // output buffer, so it must not exceed twice the encoded array's length.
                int length = ExpandableListView.getPackedPositionType(0L) + 83;
                Object[] result = new Object[1];
                decodeQuery(encoded, length, result);
                String query = ((String) result[0]).intern();
                int next = callStateLow + 85;
                callStateHigh = next % 128;
                int nextParity = next % 2;
                return query;
            }

            // Writes the entity's code as a long and its name and description as strings into the
            // statement's parameter slots; the description's slot is chosen by the branch above.
            private static void bindEntity(SupportSQLiteStatement statement, OrigoSdsEntity entity) {
                int zero = 2 % 2;
                int state = callStateLow + 107;
                callStateHigh = state % 128;
                int index;
                if (state % 2 == 0) {
                    statement.bindLong(0, entity.getCode());
                    statement.bindString(2, entity.getName());
                    index = 5;
                } else {
                    statement.bindLong(1, entity.getCode());
                    statement.bindString(2, entity.getName());
                    index = 3;
                }
                statement.bindString(index, entity.getDescription());
            }

            // Decodes the insert statement text from its encoded form.
            private static void decodeQuery(int[] encoded, int length, Object[] result) {
                try {
                    int zero = 2 % 2;
                    WordMixer mixer = new WordMixer();
                    char[] block = new char[4];
                    char[] output = new char[encoded.length * 2];
                    // The conversion loop below maps every raw key word through the same
                    // reflective method; a null table skips conversion and then fails at
                    // keys.length.
                    int[] keys = keyWords;
                    if (keys != null) {
                        int keyCount = keys.length;
                        int[] converted = new int[keyCount];
                        int state = loopStateHigh + 81;
                        loopStateLow = state % 128;
                        int parity = state % 2;
                        for (int k = 0; k < keyCount; k++) {
                            int step = loopStateHigh + 119;
                            loopStateLow = step % 128;
                            int stepParity = step % 2;
                            int key = keys[k];
                            int value;
                            try {
                                Object[] args = {key};
                                // Reflective methods are looked up once per id and cached in the
                                // shared registry map, so later calls skip class loading and
                                // getMethod.
                                Object method = EncodedResourceLoader.registry.get(-912037765);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class type = (Class) EncodedResourceLoader.load((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                            + 1198, (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                            TextUtils.getCapsMode("", 0, 0) + 20);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    EncodedResourceLoader.registry.put(-912037765, method);
                                }
                                // Static invocation: the receiver is null, so the looked-up method
                                // must be static or invoke fails.
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                // invoke wraps anything the target throws in an exception whose
                                // cause is the original; rethrowing the cause surfaces the real
                                // failure, and an error with no cause is rethrown as is.
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            converted[k] = value;
                        }
                        keys = converted;
                    }
                    // A second array of the same size is filled from keyWords converted again,
                    // because the first conversion's result is only used here for its length.
                    int keyCount = keys.length;
                    int[] roundKeys = new int[keyCount];
                    int[] source = keyWords;
                    if (source != null) {
                        int state = loopStateLow + 7;
                        loopStateHigh = state % 128;
                        int parity = state % 2;
                        int sourceCount = source.length;
                        int[] converted = new int[sourceCount];
                        for (int k = 0; k < sourceCount; k++) {
                            int key = source[k];
                            int value;
                            try {
                                Object[] args = {key};
                                Object method = EncodedResourceLoader.registry.get(-912037765);
                                if (method == null) {
                                    Class type = (Class) EncodedResourceLoader.load(Gravity.getAbsoluteGravity(0, 0) + 1199,
                                            (char) (-1 - ImageFormat.getBitsPerPixel(0)), Color.red(0) + 20);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    EncodedResourceLoader.registry.put(-912037765, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            converted[k] = value;
                        }
                        int step = loopStateHigh + 53;
                        loopStateLow = step % 128;
                        int stepParity = step % 2;
                        source = converted;
                    }
                    // Copies exactly keyCount converted words, so the round-key array is a private
                    // copy that the in-place reversals below can reorder without touching
                    // keyWords.
                    System.arraycopy(source, 0, roundKeys, 0, keyCount);
                    mixer.index = 0;
                    // The loop ends only when mixer.index reaches encoded.length; within this
                    // method only the reflective call at the end of each pass receives the mixer.
                    while (mixer.index < encoded.length) {
                        // Each int is split into its high and low 16-bit halves; recombining with
                        // a shift of 16 and an add rebuilds the same 32-bit word, so block only
                        // stages the value.
                        block[0] = (char) (encoded[mixer.index] >> 16);
                        block[1] = (char) encoded[mixer.index];
                        block[2] = (char) (encoded[mixer.index + 1] >> 16);
                        block[3] = (char) encoded[mixer.index + 1];
                        mixer.first = (block[0] << 16) + block[1];
                        mixer.second = (block[2] << 16) + block[3];
                        // Reversing before the rounds applies the keys in reverse order; the
                        // second reversal after the block restores the original order for the next
                        // block.
                        WordMixer.reverseInPlace(roundKeys);
                        // Each round XORs the left half with a round key, feeds it and the
                        // substituted word to the reflective round function, then shifts the
                        // halves so the old right half becomes the left and the function result
                        // becomes the right.
                        for (int round = 0; round < 16; round++) {
                            mixer.first ^= roundKeys[round];
                            int mixed = WordMixer.substituteWord(mixer.first);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = mixer;
                                args[2] = mixer;
                                args[1] = mixed;
                                args[0] = mixer;
                                Object method = EncodedResourceLoader.registry.get(-290645099);
                                if (method == null) {
                                    int classIndex = 1271 - Drawable.resolveOpacity(0, 0);
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) EncodedResourceLoader.load(classIndex,
                                            (char) ((degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1) + 52673),
                                            17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    EncodedResourceLoader.registry.put(-290645099, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            mixer.first = mixer.second;
                            mixer.second = value;
                        }
                        // The final swap undoes the last round's half exchange before keys 16 and
                        // 17 are XORed into the right and left halves respectively.
                        int swap = mixer.first;
                        mixer.first = mixer.second;
                        mixer.second = swap;
                        mixer.second ^= roundKeys[16];
                        mixer.first ^= roundKeys[17];
                        int firstWord = mixer.first;
                        int secondWord = mixer.second;
                        // Unsigned shifts split each half back into two chars; the high bits are
                        // dropped by the char cast either way.
                        block[0] = (char) (mixer.first >>> 16);
                        block[1] = (char) mixer.first;
                        block[2] = (char) (mixer.second >>> 16);
                        block[3] = (char) mixer.second;
                        WordMixer.reverseInPlace(roundKeys);
                        // Each block of two ints yields four chars, so the output position is
                        // twice the input index, and the buffer was sized at twice the input
                        // length.
                        output[mixer.index * 2] = block[0];
                        output[mixer.index * 2 + 1] = block[1];
                        output[mixer.index * 2 + 2] = block[2];
                        output[mixer.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = mixer;
                            args[0] = mixer;
                            Object method = EncodedResourceLoader.registry.get(-1411366379);
                            if (method == null) {
                                Class type = (Class) EncodedResourceLoader.load(848 - Drawable.resolveOpacity(0, 0),
                                        (char) (KeyEvent.normalizeMetaState(0) + 63478),
                                        18 - ExpandableListView.getPackedPositionType(0L));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeName(first, second, (byte) (second + 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                EncodedResourceLoader.registry.put(-1411366379, method);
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
                    // Keeps only the first length chars; any padding chars from the last block are
                    // discarded here.
                    result[0] = new String(output, 0, length);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds a byte string by starting from a seed value and repeatedly subtracting the
            // next byte of encodedBytes. The array length is one minus four times lengthSeed. With
            // lengthSeed zero, as in every call above, the array holds one byte, and the loop
            // returns on its first pass without reading the table.
            private static void decodeName(short offsetSeed, short lengthSeed, int valueSeed, Object[] result) {
                byte[] source = encodedBytes;
                int position = offsetSeed * 4 + 4;
                int value = 66 - valueSeed;
                int scaled = lengthSeed * 4;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int index;
                if (source == null) {
                    int previous = position;
                    position++;
                    value = previous + -last;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    int next = index + 1;
                    if (index == last) {
                        // Uses the String constructor that takes a high byte, so each char is that
                        // high byte shifted left by eight, ORed with the stored byte's low eight
                        // bits.
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    byte delta = source[position];
                    position++;
                    value += -delta;
                    index = next;
                }
            }

            // Called only from the static block, after the null field initializer, so encodedBytes
            // is non-null for decodeName.
            static void initStrings() {
                encodedBytes = new byte[]{};
                byteSeed = 178;
            }
        };
        // Hides the outer tables as the insert adapter does; this statement's text comes from a
        // char-permuting decoder instead of the block decoder.
        updateStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] encodedBytes = null;
            private static int byteSeed = 0;
            private static int loopStateLow;
            private static int loopStateHigh;
            private static int callStateLow;
            private static int callStateHigh;
            private static long permuteKey;

            static {
                initStrings();
                loopStateLow = 0;
                loopStateHigh = 1;
                callStateLow = 0;
                callStateHigh = 1;
                permuteKey = -3014771740641039935L;
            }

            @Override
            public final String createQuery() {
                int zero = 2 % 2;
                int state = callStateLow + 19;
                callStateHigh = state % 128;
                Object decoded;
                if (state % 2 == 0) {
                    ViewConfiguration.getTapTimeout();
                    ViewConfiguration.getScrollBarFadeDuration();
                    Object[] result = new Object[1];
                    decodeQuery("",
                            0, result);
                    decoded = result[0];
                } else {
                    ViewConfiguration.getTapTimeout();
                    int shift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
                    Object[] result = new Object[1];
                    decodeQuery("",
                            shift, result);
                    decoded = result[0];
                }
                String query = ((String) decoded).intern();
                int next = callStateLow + 69;
                callStateHigh = next % 128;
                if (next % 2 == 0) {
                    int unused = 98 / 0;
                }
                return query;
            }

            // Decodes the update statement text from its encoded form.
            private static void decodeQuery(String encoded, int shift, Object[] result) {
                try {
                    Object chars = encoded;
                    int zero = 2 % 2;
                    int state = loopStateLow + 77;
                    loopStateHigh = state % 128;
                    if (state % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // A null input leaves chars null, so the cast and permuteChars below receive
                    // null.
                    if (encoded != null) {
                        chars = encoded.toCharArray();
                        int step = loopStateLow + 113;
                        loopStateHigh = step % 128;
                        int parity = step % 2;
                    }
                    char[] input = (char[]) chars;
                    CharPermuter permuter = new CharPermuter();
                    char[] output = CharPermuter.permuteChars(permuteKey ^ 0xc4484fd203232644L, input, shift);
                    // Starting at 4 keeps the index mod 4 lookup pointing at the prefix chars for
                    // the first four rewritten positions.
                    permuter.position = 4;
                    while (permuter.position < output.length) {
                        permuter.start = permuter.position - 4;
                        int position = permuter.position;
                        // For position 6 the partner is output[2]; both operands are widened to
                        // long before the XOR.
                        long mixed = output[permuter.position] ^ output[permuter.position % 4];
                        long start = permuter.start;
                        long key = permuteKey;
                        char value;
                        try {
                            Object[] args = new Object[3];
                            args[2] = key;
                            args[1] = start;
                            args[0] = mixed;
                            Object method = EncodedResourceLoader.registry.get(276012118);
                            if (method == null) {
                                Class type = (Class) EncodedResourceLoader.load(213 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) (Color.alpha(0) + 57913),
                                        26 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                decodeName(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], long.class, long.class, long.class);
                                EncodedResourceLoader.registry.put(276012118, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // The position captured before the calls is used for the write, so the
                        // char lands in the slot that was read.
                        output[position] = value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = permuter;
                            args[0] = permuter;
                            Object method = EncodedResourceLoader.registry.get(679598407);
                            if (method == null) {
                                int classIndex = 1239 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) EncodedResourceLoader.load(classIndex,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 17))
                                        .getMethod("", Object.class, Object.class);
                                EncodedResourceLoader.registry.put(679598407, method);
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
                    // An output shorter than four chars gives a negative count here, and the
                    // String constructor throws StringIndexOutOfBoundsException.
                    result[0] = new String(output, 4, output.length - 4);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Same byte-walking scheme as the other decodeName methods, except each step adds the
            // next table byte instead of subtracting it. The array length is four times lengthSeed
            // plus one, which is one for the all-zero seeds used here.
            private static void decodeName(int offsetSeed, short lengthSeed, int valueSeed, Object[] result) {
                int value = valueSeed * 4 + 117;
                int last = lengthSeed * 4;
                byte[] source = encodedBytes;
                int position = 4 - offsetSeed * 3;
                byte[] bytes = new byte[last + 1];
                int index;
                if (source == null) {
                    int next = position;
                    next++;
                    index = 0;
                    value = position + last;
                    position = next;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    int next = index + 1;
                    if (index == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    byte delta = source[position];
                    position++;
                    index = next;
                    value = delta + value;
                }
            }

            // Runs from the static block after the field initializer has set encodedBytes to null.
            static void initStrings() {
                encodedBytes = new byte[]{};
                byteSeed = 223;
            }
        };
        // Hides the outer tables as the other helpers do; this decoder is keyed by the four char
        // constants initialised in its static block.
        deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] encodedBytes = null;
            private static int byteSeed = 0;
            private static int loopStateLow;
            private static int loopStateHigh;
            private static int callStateLow;
            private static int callStateHigh;
            private static char firstKey;
            private static char secondKey;
            private static char thirdKey;
            private static char fourthKey;

            static {
                initStrings();
                loopStateLow = 0;
                loopStateHigh = 1;
                callStateLow = 0;
                callStateHigh = 1;
                firstKey = '\ua85b';
                secondKey = '\ud1bc';
                thirdKey = '\ubb6f';
                fourthKey = '\u4c0f';
            }

            @Override
            public final String createQuery() {
                int zero = 2 % 2;
                int state = callStateHigh + 59;
                callStateLow = state % 128;
                int parity = state % 2;
                SystemClock.uptimeMillis();
                int length = Color.argb(0, 0, 0, 0) + 41;
                Object[] result = new Object[1];
                decodeQuery("",
                        length, result);
                String query = ((String) result[0]).intern();
                int next = callStateLow + 45;
                callStateHigh = next % 128;
                int nextParity = next % 2;
                return query;
            }

            // Decodes the delete statement text, two chars per 16-round block.
            private static void decodeQuery(String encoded, int length, Object[] result) {
                try {
                    int zero = 2 % 2;
                    Object chars;
                    if (encoded != null) {
                        int step = loopStateLow + 113;
                        loopStateHigh = step % 128;
                        int parity = step % 2;
                        chars = encoded.toCharArray();
                        int next = loopStateHigh + 39;
                        loopStateLow = next % 128;
                        int nextParity = next % 2;
                    } else {
                        chars = encoded;
                    }
                    char[] input = (char[]) chars;
                    Counter counter = new Counter();
                    // The output is the same size as the input, so length must not exceed the
                    // input's char count.
                    char[] output = new char[input.length];
                    counter.index = 0;
                    char[] pair = new char[2];
                    while (counter.index < input.length) {
                        int step = loopStateHigh + 67;
                        loopStateLow = step % 128;
                        int parity = step % 2;
                        pair[0] = input[counter.index];
                        pair[1] = input[counter.index + 1];
                        int pairStep = loopStateLow + 53;
                        loopStateHigh = pairStep % 128;
                        int pairParity = pairStep % 2;
                        int sum = 58224;
                        int round = 0;
                        while (round < 16) {
                            int roundStep = loopStateLow + 97;
                            loopStateHigh = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char low = pair[1];
                            char high = pair[0];
                            // Java's plus binds tighter than XOR, so this is (high + sum) XOR
                            // ((high shifted left 4) plus key); the key's long XOR is narrowed to
                            // int and then to char, keeping only its low 16 bits.
                            int mixed = high + sum ^ (high << 4) + (char) (int) (firstKey ^ 0x3f0ee20401723a63L);
                            int shifted = high >>> 5;
                            char key = fourthKey;
                            char value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key;
                                args[2] = shifted;
                                args[1] = mixed;
                                // The reflective step receives the other half, the mixed value,
                                // the shifted value and a second key, and returns the new char for
                                // this half.
                                args[0] = (int) low;
                                Object method = EncodedResourceLoader.registry.get(-1924546331);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int classIndex = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 830;
                                    char classKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 55886);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class type = (Class) EncodedResourceLoader.load(classIndex, classKey,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                    EncodedResourceLoader.registry.put(-1924546331, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // The first half is updated before the second is mixed, so the second
                            // update sees this round's new value, not the old one.
                            pair[1] = value;
                            char nextHigh = pair[0];
                            int nextMixed = value + sum ^ (value << 4) + (char) (int) (thirdKey ^ 0x3f0ee20401723a63L);
                            int nextShifted = value >>> 5;
                            char nextKey = secondKey;
                            char nextValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) nextKey;
                                args[2] = nextShifted;
                                args[1] = nextMixed;
                                args[0] = (int) nextHigh;
                                Object method = EncodedResourceLoader.registry.get(-1924546331);
                                if (method == null) {
                                    int classIndex = 828 - TextUtils.lastIndexOf("", '0', 0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class type = (Class) EncodedResourceLoader.load(classIndex,
                                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 55885),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 20);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                    EncodedResourceLoader.registry.put(-1924546331, method);
                                }
                                nextValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            pair[0] = nextValue;
                            sum -= 40503;
                            round++;
                            int endStep = loopStateHigh + 85;
                            loopStateLow = endStep % 128;
                            int endParity = endStep % 2;
                        }
                        // Each finished pair is written back to the same two positions it was read
                        // from.
                        output[counter.index] = pair[0];
                        output[counter.index + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = EncodedResourceLoader.registry.get(339271358);
                            if (method == null) {
                                int classIndex = ExpandableListView.getPackedPositionChild(0L) + 18;
                                char classKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 44323);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) EncodedResourceLoader.load(classIndex, classKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16))
                                        .getMethod("", Object.class, Object.class);
                                EncodedResourceLoader.registry.put(339271358, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        int tail = loopStateLow + 91;
                        loopStateHigh = tail % 128;
                        if (tail % 2 == 0) {
                            int unused = 4 / 5;
                        }
                    }
                    // Keeps the first length chars of the decoded output.
                    result[0] = new String(output, 0, length);
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Builds its string by adding each next table byte to a running value; the array
            // length is three times lengthSeed plus one, so the all-zero seeds used here give one
            // byte and no table read.
            private static void decodeName(byte lengthSeed, int valueSeed, short offsetSeed, Object[] result) {
                int last = lengthSeed * 3;
                byte[] source = encodedBytes;
                int position = 4 - offsetSeed * 4;
                int value = 115 - valueSeed * 3;
                byte[] bytes = new byte[last + 1];
                int index;
                if (source == null) {
                    value = last + position;
                    position++;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    if (index == last) {
                        result[0] = new String(bytes, 0);
                        return;
                    }
                    index++;
                    value += source[position];
                    position++;
                }
            }

            // Called from the static block after encodedBytes has been declared null.
            static void initStrings() {
                encodedBytes = new byte[]{};
                byteSeed = 36;
            }
        };
    }

    @Override
    public final Object saveEntities(OrigoSdsEntity[] entities, Continuation<? super Unit> continuation) {
        int zero = 2 % 2;
        Object result = CoroutinesRoom.execute(database, true, new Callable() {
            private static int callStateLow;
            private static int callStateHigh = 1;

            @Override
            public final Object call() throws Exception {
                int zero = 2 % 2;
                int state = callStateHigh + 65;
                callStateLow = state % 128;
                if (state % 2 != 0) {
                    insert();
                    throw null;
                }
                return insert();
            }

            // setTransactionSuccessful is reached only if every row inserts, and endTransaction
            // sits in finally, so a failing row rolls back the entire batch and the exception
            // propagates.
            private Unit insert() throws Exception {
                int zero = 2 % 2;
                int low = callStateLow;
                int xored = low ^ 0x25;
                int shifted = (low & 0x25 | xored) << 1;
                int negated = -xored;
                int state = ((shifted | negated) << 1) - (shifted ^ negated);
                callStateHigh = state % 128;
                int parity = state % 2;
                database.beginTransaction();
                Unit unit;
                try {
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is what a Kotlin suspend function returning Unit completes
                    // with.
                    unit = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
                int next = callStateLow + 81;
                callStateHigh = next % 128;
                if (next % 2 == 0) {
                    int unused = 60 / 0;
                }
                return unit;
            }
        }, continuation);
        int next = callStateHigh + 57;
        callStateLow = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public final Object removeIds(int id, String value, Continuation<? super Unit> continuation) {
        int zero = 2 % 2;
        Object result = CoroutinesRoom.execute(this.database, true, new Callable() {
            private static int callStateHigh = 1;
            private static int callStateLow;

            @Override
            public final Object call() throws Exception {
                int zero = 2 % 2;
                int state = callStateLow + 97;
                callStateHigh = state % 128;
                int parity = state % 2;
                Unit unit = update();
                int high = callStateHigh;
                int masked = high & 9;
                int combined = high ^ 9 | masked;
                int next = (masked & combined) + (combined | masked);
                callStateLow = next % 128;
                int nextParity = next % 2;
                return unit;
            }

            // The statement is acquired before the transaction and released in the outer finally,
            // so it returns to the shared pool even when the update or the commit throws.
            private Unit update() throws Exception {
                int zero = 2 % 2;
                int high = callStateHigh;
                int state = (high & 0x5c) + (high | 0x5c) - 1;
                callStateLow = state % 128;
                int parity = state % 2;
                SupportSQLiteStatement statement = updateStatement.acquire();
                statement.bindString(1, value);
                statement.bindLong(2, id);
                Unit unit;
                try {
                    database.beginTransaction();
                    try {
                        // The count of affected rows is discarded, so updating zero rows is not an
                        // error.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateStatement.release(statement);
                }
                int low = callStateLow;
                int masked = low & 0x61;
                int next = ((low ^ 0x61 | masked) << 1) - ~-((low | 0x61) & ~masked) - 1;
                callStateHigh = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return unit;
            }
        }, continuation);
        int next = callStateLow + 113;
        callStateHigh = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    @Override
    public final Object deleteKey(String key, Continuation<? super Unit> continuation) {
        int zero = 2 % 2;
        Object result = CoroutinesRoom.execute(this.database, true, new Callable() {
            private static int callStateLow;
            private static int callStateHigh = 1;

            @Override
            public final Object call() throws Exception {
                int zero = 2 % 2;
                int high = callStateHigh;
                int doubled = (high | 0x2b) << 1;
                int negated = -(~high & 0x2b | high & ~0x2b);
                int state = (doubled ^ negated) + ((negated & doubled) << 1);
                callStateLow = state % 128;
                int parity = state % 2;
                Unit unit = delete();
                if (parity != 0) {
                    int unused = 83 / 0;
                }
                int low = callStateLow;
                int xored = low ^ 0x27;
                int next = ((low & 0x27 | xored) << 1) - ~-xored - 1;
                callStateHigh = next % 128;
                if (next % 2 == 0) {
                    int unused = 14 / 0;
                }
                return unit;
            }

            // Same acquire, transaction and release nesting as the update callable, so a failed
            // delete rolls back and the statement is still returned.
            private Unit delete() throws Exception {
                int zero = 2 % 2;
                int low = callStateLow;
                int masked = low & 0x39;
                int state = masked + (low ^ 0x39 | masked);
                callStateHigh = state % 128;
                int parity = state % 2;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindString(1, key);
                Unit unit;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                int high = callStateHigh;
                int next = (high & 0x35) + (high | 0x35);
                callStateLow = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return unit;
            }
        }, continuation);
        int next = callStateLow + 45;
        callStateHigh = next % 128;
        if (next % 2 == 0) {
            int unused = 19 / 0;
        }
        return result;
    }

    @Override
    public final Object findIds(int id, String value, Continuation<? super List<String>> continuation) {
        int zero = 2 % 2;
        TextUtils.getCapsMode("", 0, 0);
        View.getDefaultSize(0, 0);
        Drawable.resolveOpacity(0, 0);
        char key = (char) (26669 - ExpandableListView.getPackedPositionChild(0L));
        // Addition binds tighter than the shift, so the offset is the thread priority plus 20,
        // shifted right by 6; any priority from -20 to 19 gives 0 to 39, which shifts to 0.
        int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Room's RoomSQLiteQuery.acquire takes the argument count as its second parameter, and it
        // must match the number of placeholders in the decoded text.
        int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 80;
        Object[] decoded = new Object[1];
        decodeQuery(key, offset, length, decoded);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) decoded[0]).intern(), 2);
        query.bindString(1, value);
        query.bindLong(2, id);
        // Passing this signal lets Room cancel the running query when the calling coroutine is
        // cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Object result = CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            private static int callStateLow;
            private static int callStateHigh = 1;

            @Override
            public final Object call() throws Exception {
                int zero = 2 % 2;
                int low = callStateLow;
                int xored = low ^ 0x51;
                int state = ((low & 0x51 | xored) << 1) - xored;
                callStateHigh = state % 128;
                int parity = state % 2;
                List<String> list = readRows();
                int high = callStateHigh;
                int next = (high & 0x5d) + (high | 0x5d);
                callStateLow = next % 128;
                int nextParity = next % 2;
                return list;
            }

            // Collects the first column of every row as a string; the list is presized from the
            // cursor's row count. On a failure while creating the list, moving the cursor or
            // reading a column, the cursor is closed and the query released before the original
            // exception is rethrown.
            private List<String> readRows() throws Exception {
                try {
                    int zero = 2 % 2;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    List<String> list;
                    Throwable failure;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                    } catch (Throwable error) {
                        failure = error;
                        cursor.close();
                        query.release();
                        throw failure;
                    }
                    int high = callStateHigh;
                    int state = -2 - ~((high & 0x70) + (high | 0x70));
                    callStateLow = state % 128;
                    int parity = state % 2;
                    while (true) {
                        boolean moveToNext;
                        try {
                            moveToNext = cursor.moveToNext();
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        if (moveToNext) {
                            int low = callStateLow;
                            int masked = low & 0x41;
                            int negated = -(-(low ^ 0x41 | masked));
                            int step = (masked & negated) + (negated | masked);
                            callStateHigh = step % 128;
                            int stepParity = step % 2;
                            try {
                                // Both arms read column 0, so each row contributes its first
                                // column whatever the counter's parity.
                                list.add(stepParity == 0 ? cursor.getString(0) : cursor.getString(0));
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            int current = callStateHigh;
                            int currentMasked = current & 0x39;
                            int next = currentMasked + (current ^ 0x39 | currentMasked);
                            callStateLow = next % 128;
                            int nextParity = next % 2;
                            continue;
                        }
                        // On normal completion the cursor is closed before the query is released;
                        // the pooled query must not be reused while its cursor is still open.
                        cursor.close();
                        query.release();
                        int tail = callStateHigh + 23;
                        callStateLow = tail % 128;
                        int tailParity = tail % 2;
                        return list;
                    }
                    cursor.close();
                    query.release();
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Casting to the generic type parameter is unchecked and erased, so any Throwable,
            // including checked ones, leaves this method without being wrapped or declared.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, continuation);
        int next = callStateLow + 115;
        callStateHigh = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public final Object loadKeys(String value, Continuation<? super List<String>> continuation) {
        int zero = 2 % 2;
        View.MeasureSpec.makeMeasureSpec(0, 0);
        MotionEvent.axisFromString("");
        View.MeasureSpec.makeMeasureSpec(0, 0);
        // getMode(0) extracts the mode bits of a zero measure spec, which are zero, so the key is
        // char 0.
        char key = (char) View.MeasureSpec.getMode(0);
        // The offset is getScrollBarSize shifted right by 8, plus 79; the length is 71 minus
        // getJumpTapTimeout shifted right by 16, and the span must lie inside queryChars.
        int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 79;
        int length = 71 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] decoded = new Object[1];
        decodeQuery(key, offset, length, decoded);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) decoded[0]).intern(), 1);
        query.bindString(1, value);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Object result = CoroutinesRoom.execute(database, false, signal, new Callable() {
            private static int callStateHigh = 1;
            private static int callStateLow;

            @Override
            public final Object call() throws Exception {
                int zero = 2 % 2;
                int low = callStateLow;
                int xored = low ^ 0x79;
                int state = ((low & 0x79 | xored) << 1) - xored;
                callStateHigh = state % 128;
                if (state % 2 == 0) {
                    readRows();
                    ((Object) null).hashCode();
                    throw null;
                }
                return readRows();
            }

            // Same close-then-release and failure handling as the findIds reader; an empty result
            // yields an empty list, not null.
            private List<String> readRows() throws Exception {
                try {
                    int zero = 2 % 2;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    List<String> list;
                    Throwable failure;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                    } catch (Throwable error) {
                        failure = error;
                        cursor.close();
                        query.release();
                        throw failure;
                    }
                    int state = callStateHigh + 107;
                    callStateLow = state % 128;
                    if (state % 2 != 0) {
                        int unused = 2 / 5;
                    }
                    while (true) {
                        boolean moveToNext;
                        try {
                            moveToNext = cursor.moveToNext();
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        if (moveToNext) {
                            int low = callStateLow;
                            int masked = low & 0xf;
                            int negated = -(-(low ^ 0xf | masked));
                            int step = (masked ^ negated) + ((negated & masked) << 1);
                            callStateHigh = step % 128;
                            int stepParity = step % 2;
                            try {
                                list.add(stepParity == 0 ? cursor.getString(1) : cursor.getString(0));
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            int current = callStateLow;
                            int currentMasked = current & 0x39;
                            int currentNegated = -(-(current ^ 0x39 | currentMasked));
                            int next = (currentMasked & currentNegated) + (currentNegated | currentMasked);
                            callStateHigh = next % 128;
                            int nextParity = next % 2;
                            continue;
                        }
                        cursor.close();
                        query.release();
                        int tail = callStateHigh + 88;
                        int mixed = ~tail + (tail << 1);
                        callStateLow = mixed % 128;
                        int tailParity = mixed % 2;
                        return list;
                    }
                    cursor.close();
                    query.release();
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, continuation);
        int next = callStateLow + 95;
        callStateHigh = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Room's generated DAOs expose their type converter classes through this method; the list is
     * empty, so no converters are needed for these columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        int zero = 2 % 2;
        int state = callStateLow + 125;
        callStateHigh = state % 128;
        if (state % 2 == 0) {
            Collections.emptyList();
            throw null;
        }
        List list = Collections.emptyList();
        int next = callStateLow + 49;
        callStateHigh = next % 128;
        int parity = next % 2;
        return list;
    }

    // Decodes the text of a select query from the shared char table.
    private static void decodeQuery(char key, int offset, int length, Object[] result) {
        try {
            int zero = 2 % 2;
            Checksum2 checksum = new Checksum2();
            long[] values = new long[length];
            checksum.index = 0;
            while (checksum.index < length) {
                int step = loopStateHigh + 59;
                loopStateLow = step % 128;
                int parity = step % 2;
                int position = checksum.index;
                // Reads at offset plus the current index, so offset plus length beyond the table
                // throws ArrayIndexOutOfBoundsException, which the outer catch rethrows unchanged.
                char encoded = queryChars[offset + checksum.index];
                Long converted;
                try {
                    Object[] args = {(int) encoded};
                    Object method = EncodedResourceLoader.registry.get(-719734517);
                    if (method == null) {
                        Class type = (Class) EncodedResourceLoader.load(-16776293 - Color.rgb(0, 0, 0), (char) Color.green(0),
                                20 - View.MeasureSpec.getMode(0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) second, name);
                        method = type.getMethod((String) name[0], int.class);
                        EncodedResourceLoader.registry.put(-719734517, method);
                    }
                    converted = (Long) ((Method) method).invoke(null, args);
                    // Unboxing here fails with NullPointerException if the reflective method
                    // returned null, before the value is used below.
                    converted.longValue();
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                long index = checksum.index;
                long seed = SdsEntityDao.queryKey;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = index;
                    args[0] = converted;
                    Object method = EncodedResourceLoader.registry.get(-1040197129);
                    if (method == null) {
                        method = ((Class) EncodedResourceLoader.load(ExpandableListView.getPackedPositionType(0L),
                                (char) (13594 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 17))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        EncodedResourceLoader.registry.put(-1040197129, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The position captured at the top of the pass is used, so the value lands at the
                // index it was computed for even though the index is shared mutable state.
                values[position] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = checksum;
                    args[0] = checksum;
                    Object method = EncodedResourceLoader.registry.get(-1536256189);
                    if (method == null) {
                        Class type = (Class) EncodedResourceLoader.load(1139 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (View.getDefaultSize(0, 0) + 30530), 19 - android.os.Process.getGidForName(""));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second - 1), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        EncodedResourceLoader.registry.put(-1536256189, method);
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
            char[] chars = new char[length];
            checksum.index = 0;
            while (checksum.index < length) {
                // The cast through int keeps the low 32 bits, and the char cast then keeps the low
                // 16, so any higher bits of the computed long are dropped.
                chars[checksum.index] = (char) (int) values[checksum.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = checksum;
                    args[0] = checksum;
                    Object method = EncodedResourceLoader.registry.get(-1536256189);
                    if (method == null) {
                        int classIndex = 1138 - TextUtils.lastIndexOf("", '0', 0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) EncodedResourceLoader.load(classIndex,
                                (char) (30531 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                19 - MotionEvent.axisFromString(""));
                        byte first = (byte) 0;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) (second - 1), name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        EncodedResourceLoader.registry.put(-1536256189, method);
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
            String decoded = new String(chars);
            int tail = loopStateLow + 77;
            loopStateHigh = tail % 128;
            int tailParity = tail % 2;
            result[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the outer static block after the null field initializer, so the outer decodeName
     * sees a non-null table.
     */
    static void initStrings() {
        encodedBytes = new byte[]{};
        byteSeed = 228;
    }

    /**
     * Builds a string of four times lengthSeed plus one bytes, starting from a seed value and
     * adding each next table byte. For the calls above lengthSeed is 0, so the size is 1, and the
     * loop stores one byte and returns before reading encodedBytes.
     */
    private static void decodeName(int lengthSeed, short valueSeed, short offsetSeed, Object[] result) {
        int position = offsetSeed * 3 + 4;
        int value = valueSeed * 3 + 100;
        byte[] source = encodedBytes;
        int size = lengthSeed * 4 + 1;
        byte[] bytes = new byte[size];
        int index;
        if (source == null) {
            position++;
            value = size + value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            // The check uses the incremented index, so exactly size bytes are written, and the
            // table is read only size minus one times.
            if (next == size) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[position];
            position++;
            value += delta;
            index = next;
        }
    }

    /**
     * Used by the outer decodeQuery to rethrow whatever the reflective calls raised under its
     * original type; the erased cast lets checked exceptions pass without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
