/*
 * Provides a statistics event of type KEY_REVOKED whose values map holds a single entry: a string
 * built by decodeString at construction time, mapped to -1. The static initializer loads initData,
 * keys, seed and byteTable before any instance exists, because createValues, decodeString and
 * buildLiteral read that shared state. decodeString finds helper methods by reflection, caches
 * them in EncodedResourceLoader.registry under integer ids, and uses them to compute a length and
 * the first characters. It then extends a StringBuilder character by character from the tables.
 * The static counters stateI, stateJ, counterA and counterB are rewritten modulo 128 as the
 * methods run, and counterA's parity picks between branches.
 */
package com.selbevia.origo.statistics.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.DelimitedToken;
import com.e.c.loader.EncodedResourceLoader;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventBase;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class StringDecoder extends StatisticsEventBase {
    /**
     * Source bytes for buildLiteral, read as running deltas; set by initStaticData before
     * initTables runs.
     */
    private static byte[] initData;
    private static int initState;
    /**
     * counterA and counterB feed each other modulo 128 inside decodeString; the parity of counterA
     * plus a constant chooses branches there.
     */
    static int counterA = 0;
    static int counterB = 1;
    /**
     * When non-null, decodeString takes the byte-table path; when null, it reads shortTable
     * instead.
     */
    private static byte[] byteTable;
    /**
     * keyA and keyB are XORed with a long constant or passed to the helpers to derive lengths and
     * table offsets.
     */
    private static int keyA;
    private static int keyB;
    private static int seed;
    private static short[] shortTable;
    private static int stateI;
    private static int stateJ;

    static {
        // initData must be set before initTables and before any constructor call, since
        // buildLiteral reads it to form helper method names.
        initStaticData();
        stateJ = 0;
        stateI = 1;
        initTables();
        AudioTrack.getMaxVolume();
        Process.getThreadPriority(0);
        View.combineMeasuredStates(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getEdgeSlop();
        // stateJ was just set to 0, so stateI becomes 107 % 128 = 107.
        int i = stateJ + 107;
        stateI = i % 128;
    }

    /**
     * Built once in the constructor; getValues returns this same map on each call.
     */
    private final Map<String, Number> values;

    public StringDecoder() {
        super(StatisticsEvent.EventType.KEY_REVOKED);
        this.values = createValues();
    }

    /**
     * Both branches hand back this.values; before returning, stateI is rewritten from stateJ.
     */
    @Override
    public final Map<String, Number> getValues() {
        int previous = stateJ;
        int i = previous + 39;
        stateI = i % 128;
        Map<String, Number> result;
        if (i % 2 == 0) {
            result = this.values;
            int unreachable = 27 / 0;
        } else {
            result = this.values;
        }
        // stateI ends as (stateJ + 5) % 128, overwriting the value stored at the start.
        previous += 5;
        stateI = previous % 128;
        return result;
    }

    private static Map<String, Number> createValues() {
        int i = stateJ + 39;
        stateI = i % 128;
        // For any fading edge length below 65536 the right shift by 16 yields 0, so shift and mask
        // both come out as 0.
        short shift = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
        // Color.green(0) is 0, so key is -1478867895.
        int key = Color.green(0) - 1478867895;
        byte mask = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and lengthInput is -36.
        int lengthInput = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 36;
        int start = 2056900028 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] objArr = new Object[1];
        decodeString(shift, key, mask, lengthInput, start, objArr);
        // The decoded string is interned and mapped to the boxed Integer -1 in an immutable
        // one-entry map.
        Map singletonMap = Collections.singletonMap(((String) objArr[0]).intern(), -1);
        // stateJ becomes (stateI + 81) % 128.
        int next = stateI + 81;
        stateJ = next % 128;
        return singletonMap;
    }

    // Decodes an encoded string literal and stores the result in out[0].
    private static void decodeString(short shift, int key, byte mask, int lengthInput, int start, Object[] out) {
        // Any Throwable from the helpers or the array accesses leaves through rethrow without
        // being wrapped.
        try {
            DelimitedToken token = new DelimitedToken();
            StringBuilder stringBuilder = new StringBuilder();
            int firstKey = keyA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = firstKey;
                args[0] = lengthInput;
                // The helper Method is cached by id, so the class lookup and buildLiteral run only
                // on the first miss for that id.
                Object method = EncodedResourceLoader.registry.get(-1649818114);
                if (method == null) {
                    Class helperClass = (Class) EncodedResourceLoader.invokeHelperForObject(TextUtils.indexOf("", "") + 1199,
                            (char) ExpandableListView.getPackedPositionGroup(0L), Color.blue(0) + 20);
                    byte zero = (byte) 0;
                    byte count = (byte) zero;
                    Object[] name = new Object[1];
                    // With count 0, buildLiteral writes one byte, base + 67, and returns before
                    // touching initData, giving a one-character method name.
                    buildLiteral(zero, count, (byte) (count | 0x33), name);
                    method = helperClass.getMethod((String) name[0], int.class, int.class);
                    EncodedResourceLoader.registry.put(-1649818114, method);
                }
                // The cached Method is static, so it is invoked with a null receiver and its
                // Integer result is unboxed.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
                // Method.invoke wraps the helper's exception in an InvocationTargetException;
                // unwrapping the cause lets the original exception propagate.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int adjust;
            // adjust becomes 1 only when the helper returns -1 and counterA + 105 is odd; with
            // counterA at 0 that sum is 105, so adjust is 1.
            if (length == -1) {
                int counter = counterA + 105;
                counterB = counter % 128;
                if (counter % 2 != 0) {
                    adjust = 1;
                } else {
                    adjust = 0;
                }
            } else {
                adjust = 0;
            }
            if (adjust != 0) {
                byte[] table = byteTable;
                // The loop maps each byte through a cached one-argument helper into a fresh array;
                // byteTable itself is not changed.
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        byte value = table[index];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Object method = EncodedResourceLoader.registry.get(1171720152);
                            if (method == null) {
                                int classId = View.MeasureSpec.getSize(0) + 346;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class helperClass = (Class) EncodedResourceLoader.invokeHelperForObject(classId,
                                        (char) (54152
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        -16777189 - Color.rgb(0, 0, 0));
                                byte zero = (byte) 0;
                                byte count = (byte) zero;
                                Object[] name = new Object[1];
                                buildLiteral(zero, count, (byte) count, name);
                                method = helperClass.getMethod((String) name[0], int.class);
                                EncodedResourceLoader.registry.put(1171720152, method);
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        decoded[index] = decodedValue;
                    }
                    table = decoded;
                }
                if (table != null) {
                    // The index is applied to the unmodified byteTable, not to the copy produced
                    // by the loop above.
                    byte[] rawTable = byteTable;
                    int secondKey = keyB;
                    int tableIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = secondKey;
                        args[0] = start;
                        Object method = EncodedResourceLoader.registry.get(-1649818114);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class helperClass = (Class) EncodedResourceLoader.invokeHelperForObject((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 1200,
                                    (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                    20 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            byte zero = (byte) 0;
                            byte count = (byte) zero;
                            Object[] name = new Object[1];
                            buildLiteral(zero, count, (byte) (count | 0x33), name);
                            method = helperClass.getMethod((String) name[0], int.class, int.class);
                            EncodedResourceLoader.registry.put(-1649818114, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // XOR with the long, then casting to int and byte, keeps only the low 8 bits,
                    // which are sign-extended before being added.
                    length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0xd37dc2c151063f45L)
                            + (int) (keyA ^ 0xd37dc2c151063f45L));
                } else {
                    // Without a byte table, the offset start plus decoded keyB selects a short
                    // entry, and the result is narrowed to 16 bits.
                    length = (short) ((short) (int) (shortTable[start + (int) (keyB ^ 0xd37dc2c151063f45L)] ^ 0xd37dc2c151063f45L)
                            + (int) (keyA ^ 0xd37dc2c151063f45L));
                }
            }
            // A length of 0 or less skips all building, so out[0] receives the empty builder's
            // contents.
            if (length > 0) {
                // token.length acts as the read cursor into byteTable or shortTable for the loop
                // below.
                token.length = start + length - 2 + (int) (keyB ^ 0xd37dc2c151063f45L) + adjust;
                int seedValue = seed;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = stringBuilder;
                    args[2] = seedValue;
                    args[1] = key;
                    args[0] = token;
                    // This four-argument helper receives the token, key, seed and builder and
                    // returns the StringBuilder that receives the token's suffix.
                    Object method = EncodedResourceLoader.registry.get(-986246764);
                    if (method == null) {
                        int classId = 1041 - Color.argb(0, 0, 0, 0);
                        char classKey = (char) (40755 - View.MeasureSpec.getSize(0));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class helperClass = (Class) EncodedResourceLoader.invokeHelperForObject(classId, classKey,
                                19 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        byte zero = (byte) 0;
                        byte count = (byte) zero;
                        Object[] name = new Object[1];
                        buildLiteral(zero, count, (byte) (count + 1), name);
                        method = helperClass.getMethod((String) name[0], Object.class, int.class, int.class, Object.class);
                        EncodedResourceLoader.registry.put(-986246764, method);
                    }
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                ((StringBuilder) result).append(token.suffix);
                // prefix carries the previous character, from which each next character is
                // computed.
                token.prefix = token.suffix;
                byte[] table = byteTable;
                if (table != null) {
                    int counter = counterA + 29;
                    counterB = counter % 128;
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decoded[index] = (byte) (int) (table[index] ^ 0xd37dc2c151063f45L);
                    }
                    table = decoded;
                }
                // After this point only whether a table exists is used; the loop reads byteTable
                // and shortTable directly.
                int hasTable = table != null ? 1 : 0;
                // One character is already in the builder, so starting at 1 adds length - 1 more;
                // for length 3, positions 1 and 2 add two characters.
                token.position = 1;
                while (token.position < length) {
                    if (hasTable != 0) {
                        int counter = counterA + 93;
                        counterB = counter % 128;
                        char next;
                        // With counterA at 0 the sum is 93, which is odd, so the XOR branch runs
                        // and moves the cursor backward.
                        if (counter % 2 == 0) {
                            byte value = (byte) (int) (byteTable[token.length++] * -3207193224074084539L);
                            next = (char) (token.prefix >> ((byte) (value * shift) & mask));
                        } else {
                            byte value = (byte) (int) (byteTable[token.length--] ^ 0xd37dc2c151063f45L);
                            next = (char) (token.prefix + ((byte) (value + shift) ^ mask));
                        }
                        token.suffix = next;
                    } else {
                        // The short path always moves the cursor backward, one entry per
                        // character.
                        short value = (short) (int) (shortTable[token.length--] ^ 0xd37dc2c151063f45L);
                        token.suffix = (char) (token.prefix + ((short) (value + shift) ^ mask));
                    }
                    stringBuilder.append(token.suffix);
                    token.prefix = token.suffix;
                    token.position++;
                    // counterA is refreshed from counterB after each character, so the next branch
                    // choice depends on the previous step.
                    int counter = counterB + 17;
                    counterA = counter % 128;
                }
            }
            out[0] = stringBuilder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initTables() {
        // shortTable is not assigned here, so it stays null unless set elsewhere.
        keyA = 1359363944;
        keyB = -731902714;
        byteTable = new byte[]{};
        seed = 153322311;
    }

    // Builds a method name from initData, starting at the given index.
    private static void buildLiteral(int index, short count, short base, Object[] out) {
        // Index 0 gives a starting read position of 4 in initData.
        int position = 4 - index * 4;
        byte[] table = initData;
        // The first output byte is base + 67; each later byte adds the next initData delta to the
        // running value.
        int value = base + 67;
        // The output holds count * 4 + 1 bytes; count 0 yields exactly one byte.
        int lastIndex = count * 4;
        byte[] result = new byte[lastIndex + 1];
        int written = -1;
        if (table == null) {
            value = position++ + value;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == lastIndex) {
                // The two-argument String constructor with high byte 0 turns each byte into a char
                // in the range 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    static void initStaticData() {
        initData = new byte[]{};
        initState = 151;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked Throwable is thrown without being
        // declared; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
