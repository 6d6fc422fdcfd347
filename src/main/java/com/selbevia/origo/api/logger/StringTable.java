/*
 * Exposes a SparseArray of five strings, keys 0 to 4, decoded once when StringPool is initialized.
 * Static setup runs in order: initKey sets seedKey, some platform calls run with their results
 * discarded, INSTANCE is created, then an anonymous SparseArray subclass is built. That subclass's
 * instance initializer decodes each string with decodeString and appends it. decodeString reads a
 * slice of encodedChars, turns each char into a long through two reflectively found, cached
 * methods, and advances a Checksum2 cursor through a third. decodeName builds the method names for
 * those lookups.
 */
package com.selbevia.origo.api.logger;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.Checksum2;
import com.selvarel.stream.ReflectionCache;

import java.lang.reflect.Method;

public interface StringTable {
    /**
     * Interface fields are implicitly static and final, so STRING_POOL is the same object as
     * StringPool.INSTANCE.
     */
    StringPool STRING_POOL = StringPool.INSTANCE;

    final class StringPool {
        // Counters that only steer the obfuscated control flow.
        private static int flowStep = 1;
        /**
         * Assigned once, by initKey, at the start of class initialization.
         */
        private static long seedKey;
        static final StringPool INSTANCE;
        // Decoded strings, keyed by their index.
        private static final SparseArray<String> strings;
        private static int flowState;

        static {
            // Runs first, so seedKey holds its value before INSTANCE and strings are created.
            initKey();
            ExpandableListView.getPackedPositionType(0L);
            ViewConfiguration.getWindowTouchSlop();
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            AndroidCharacter.getMirror('0');
            Color.green(0);
            AudioTrack.getMaxVolume();
            // INSTANCE is assigned before strings, so code reached while the SparseArray is being
            // built sees a non-null INSTANCE but a still-null strings field.
            INSTANCE = new StringPool();
            // Capacity 5 matches the five entries the instance initializer appends.
            strings = (SparseArray) new SparseArray<String>(5) {
                private static byte[] nameBytes = null;
                private static int nameSeed = 0;
                // Counters stepped by decodeString in the same way as the outer
                // flowStep/flowState.
                private static int decodeState;
                private static int decodeStep;
                // Shared source for every decodeString call, read from each call's start index.
                private static char[] encodedChars;
                // Passed as the mask argument to the per-character decode method for every
                // character.
                private static long charKey;

                static {
                    // A static block runs before any instance initializer, so nameBytes,
                    // encodedChars and charKey are set before the first decodeString call.
                    initNameBytes();
                    decodeState = 0;
                    decodeStep = 1;
                    encodedChars = new char[]{};
                    charKey = -4179425721376643752L;
                }

                {
                    // Runs once, when strings is constructed. It fills keys 0 to 4 in ascending
                    // order with append, which suits keys added in increasing order.
                    char firstKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int firstStart = -1 - TextUtils.lastIndexOf("", '0');
                    int firstLength = -TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] firstResult = new Object[1];
                    decodeString(firstKey, firstStart, firstLength, firstResult);
                    append(0, ((String) firstResult[0]).intern());
                    char secondKey = (char) KeyEvent.keyCodeFromString("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int secondStart = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so
                    // secondLength is 1.
                    int secondLength = Color.rgb(0, 0, 0) + 16777217;
                    Object[] secondResult = new Object[1];
                    decodeString(secondKey, secondStart, secondLength, secondResult);
                    append(1, ((String) secondResult[0]).intern());
                    char thirdKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int thirdStart = 2 - (android.os.Process.myPid() >> 22);
                    int thirdLength = 49 - AndroidCharacter.getMirror('0');
                    Object[] thirdResult = new Object[1];
                    decodeString(thirdKey, thirdStart, thirdLength, thirdResult);
                    append(2, ((String) thirdResult[0]).intern());
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char fourthKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 64511);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int fourthStart = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2;
                    int fourthLength = 1 - TextUtils.getOffsetBefore("", 0);
                    Object[] fourthResult = new Object[1];
                    decodeString(fourthKey, fourthStart, fourthLength, fourthResult);
                    append(3, ((String) fourthResult[0]).intern());
                    char fifthKey = (char) (13857 - TextUtils.indexOf("", '0'));
                    // makeMeasureSpec(0, 0) is 0, so fifthStart is 4.
                    int fifthStart = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
                    int fifthLength = -(byte) KeyEvent.getModifierMetaStateMask();
                    Object[] fifthResult = new Object[1];
                    decodeString(fifthKey, fifthStart, fifthLength, fifthResult);
                    append(4, ((String) fifthResult[0]).intern());
                }

                // Decodes length chars of encodedChars from start and stores the text in result[0].
                private static void decodeString(char key, int start, int length, Object[] result) {
                    try {
                        int i = 2 % 2;
                        // cursor.checksum is the position for both passes. Only the reflectively
                        // invoked advance method moves it, never the loop itself.
                        Checksum2 cursor = new Checksum2();
                        // length sizes both arrays. A negative length throws
                        // NegativeArraySizeException, and zero gives an empty string.
                        long[] decoded = new long[length];
                        cursor.checksum = 0;
                        int next = decodeStep + 91;
                        decodeState = next % 128;
                        int parity = next % 2;
                        while (cursor.checksum < length) {
                            int loopStep = decodeState + 83;
                            decodeStep = loopStep % 128;
                            int loopParity = loopStep % 2;
                            // Captured before the calls, because the advance call later in this
                            // iteration changes cursor.checksum.
                            int index = cursor.checksum;
                            // Reads encodedChars[start + i], so start + length must not exceed
                            // encodedChars.length.
                            char encoded = encodedChars[start + cursor.checksum];
                            Long mixed;
                            try {
                                Object[] args = {(int) encoded};
                                // On a cache miss, the owner class is resolved, the method name is
                                // built by decodeName, and the Method is stored. Later characters
                                // then skip the lookup.
                                Object method = ReflectionCache.EncodedResourceLoader.cache.get(-719734517);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class owner = (Class) ReflectionCache.EncodedResourceLoader.resolveClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)
                                            + 923, (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                            Color.rgb(0, 0, 0) + 16777236);
                                    byte lengthSeed = (byte) 0;
                                    byte indexSeed = (byte) lengthSeed;
                                    Object[] name = new Object[1];
                                    decodeName(lengthSeed, indexSeed, (byte) (indexSeed + 1), name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    ReflectionCache.EncodedResourceLoader.cache.put(-719734517, method);
                                }
                                mixed = (Long) ((Method) method).invoke(null, args);
                                // Unboxing here makes a null result fail at this point rather than
                                // inside the next call.
                                mixed.longValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The next call receives the per-character value, its position, the
                            // class-wide charKey and the caller's key, in that order.
                            long offset = cursor.checksum;
                            long mask = charKey;
                            long longValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key;
                                args[2] = mask;
                                args[1] = offset;
                                args[0] = mixed;
                                Object method = ReflectionCache.EncodedResourceLoader.cache.get(-1040197129);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.EncodedResourceLoader.resolveClass(TextUtils.indexOf("", ""),
                                            (char) (13594 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                            KeyEvent.keyCodeFromString("") + 17))
                                            .getMethod("", long.class, long.class, long.class, int.class);
                                    ReflectionCache.EncodedResourceLoader.cache.put(-1040197129, method);
                                }
                                longValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // Stored at the position captured before the calls, not at the
                            // cursor's current value.
                            decoded[index] = longValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // The second loop uses the same cache id, so whichever loop
                                // reaches it first resolves the Method and the other reuses it.
                                Object method = ReflectionCache.EncodedResourceLoader.cache.get(-1536256189);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.EncodedResourceLoader.resolveClass(1139 - TextUtils.indexOf("", ""),
                                            (char) ((android.os.Process.myTid() >> 22) + 30530),
                                            20 - (ViewConfiguration.getTapTimeout() >> 16));
                                    byte lengthSeed = (byte) 0;
                                    byte indexSeed = (byte) lengthSeed;
                                    Object[] name = new Object[1];
                                    decodeName(lengthSeed, indexSeed, (byte) indexSeed, name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectionCache.EncodedResourceLoader.cache.put(-1536256189, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        char[] chars = new char[length];
                        // Resets the cursor so the narrowing pass starts at the first decoded
                        // value.
                        cursor.checksum = 0;
                        while (cursor.checksum < length) {
                            // Casting the long to int and then to char keeps its low 16 bits.
                            chars[cursor.checksum] = (char) (int) decoded[cursor.checksum];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.EncodedResourceLoader.cache.get(-1536256189);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.EncodedResourceLoader.resolveClass(1139 - (ViewConfiguration.getTouchSlop() >> 8),
                                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 30530),
                                            TextUtils.indexOf("", '0', 0) + 21);
                                    byte lengthSeed = (byte) 0;
                                    byte indexSeed = (byte) lengthSeed;
                                    Object[] name = new Object[1];
                                    decodeName(lengthSeed, indexSeed, (byte) indexSeed, name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectionCache.EncodedResourceLoader.cache.put(-1536256189, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // result[0] is written only after both passes finish, so a failure part
                        // way leaves it unset.
                        result[0] = new String(chars);
                    } catch (Throwable thrown) {
                        // Reflection errors and unwrapped causes leave unchanged through rethrow.
                        throw rethrow(thrown);
                    }
                }

                // Builds a method name from nameBytes and stores it in result[0].
                private static void decodeName(byte lengthSeed, byte indexSeed, int valueSeed, Object[] result) {
                    // index, value and length are each linear in a seed. With lengthSeed 0, as in
                    // every call here, length is 1, so the loop stores one byte and returns before
                    // reading source.
                    int index = indexSeed * 3 + 4;
                    int value = 103 - valueSeed * 3;
                    int length = 1 - lengthSeed * 3;
                    byte[] source = nameBytes;
                    byte[] bytes = new byte[length];
                    int position;
                    // A null nameBytes adds index to value and moves index forward one slot before
                    // the loop.
                    if (source == null) {
                        value = index++ + value;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    // Each step writes the current value as a byte, then adds the next delta from
                    // source. So byte k is the start value plus the first k deltas read from index
                    // onward.
                    while (true) {
                        int nextPosition = position + 1;
                        bytes[position] = (byte) value;
                        if (nextPosition == length) {
                            // The deprecated String(byte[], int hibyte) constructor builds each
                            // char as (hibyte << 8) | (b & 0xff). With hibyte 0, each byte maps to
                            // one char from 0 to 255.
                            result[0] = new String(bytes, 0);
                            return;
                        }
                        byte delta = source[index];
                        index++;
                        value += delta;
                        position = nextPosition;
                    }
                }

                // Rethrows any throwable without wrapping it.
                private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // Generic casts are erased, so this unchecked cast lets a checked Throwable
                    // leave without a throws clause.
                    throw (T) thrown;
                }

                static void initNameBytes() {
                    // Called from the static block above, so these values are in place before
                    // decodeName reads nameBytes.
                    nameBytes = new byte[]{};
                    nameSeed = 17;
                }
            };
            // Runs after strings is assigned, so the counters advance only once setup has
            // succeeded.
            int next = flowStep + 9;
            flowState = next % 128;
            int parity = next % 2;
        }

        private StringPool() {
        }

        /**
         * Returns the same shared SparseArray on every call, not a copy, so any caller's changes
         * are seen by all.
         */
        public static SparseArray<String> getStrings() {
            int i = 2 % 2;
            int next = flowState + 29;
            // flowState + 29, reduced modulo 128, becomes the new flowStep, and toggle keeps that
            // value for the exit step.
            int toggle = flowStep = next % 128;
            int parity = next % 2;
            SparseArray<String> result = strings;
            int exitStep = toggle + 83;
            flowState = exitStep % 128;
            int exitParity = exitStep % 2;
            return result;
        }

        static void initKey() {
            // The only place seedKey is assigned.
            seedKey = 4508226497747233314L;
        }
    }
}
