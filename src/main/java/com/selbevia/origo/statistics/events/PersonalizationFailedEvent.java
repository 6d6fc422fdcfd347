/*
 * Records a failed personalization as a statistics event with three labelled properties: the
 * profile passed through HashCodec.hashHex, the error code name and the stack trace. The property
 * labels and the process-property name are built at runtime by decode and decodeInto. These
 * permute a character array with a fixed key, then rewrite each character through static methods
 * found by reflection and cached in ReflectionCache. decodeName supplies one of those method names
 * from decodeTable. The static initializer runs initTables and initKey before any constructor
 * call, because both decoding paths read decodeTable and decodeKey; the counter fields are shared
 * static state updated by each decode call.
 */
package com.selbevia.origo.statistics.events;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.selvarel.stream.CharPermuter;
import com.selvarel.stream.ReflectionCache;
import com.selbevia.origo.codec.HashCodec;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEventBase;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class PersonalizationFailedEvent extends StatisticsEventBase
{
    /**
     * Byte deltas that decodeName reads after its first byte. initTables sets this to an empty
     * array, so only a name of length 1 avoids indexing it.
     */
    private static byte[] decodeTable = null;
    private static int decodeMarker = 0;
    /**
     * Set by initKey. It is XORed with a constant for the permutation step and passed unchanged to
     * the per-character method.
     */
    private static long decodeKey;
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * Set once by the static initializer to (1 + 31) % 128 = 32 and read by getProcessProperties,
     * which never changes it.
     */
    private static int flowCounter;
    private static int flowStep;

    static
    {
        // Tables and key are set here, before any instance exists, because the constructor's
        // decode calls read both.
        initTables();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowStep = 1;
        initKey();
        TypedValue.complexToFloat(0);
        ViewConfiguration.getDoubleTapTimeout();
        TextUtils.indexOf("", '0');
        View.combineMeasuredStates(0, 0);
        int next = flowStep + 31;
        flowCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Arguments are evaluated before super runs, so a null exception fails with
     * NullPointerException. The stack trace value is Arrays.toString output, as "[frame, frame]".
     */
    public PersonalizationFailedEvent (final String profile, final MobileKeysException exception)
    {
        super(StatisticsEvent.EventType.PERSONALIZATION_FAILED, new Map.Entry[]{
                new AbstractMap.SimpleEntry<>(decode("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(),
                        HashCodec.hashHex(profile)),
                new AbstractMap.SimpleEntry<>(decode("", -android.os.Process.getGidForName("")).intern(),
                        exception.getErrorCode().name()),
                new AbstractMap.SimpleEntry<>(decode("", TextUtils.getCapsMode("", 0, 0) + 1).intern(),
                        Arrays.toString(exception.getStackTrace()))});
    }


    /**
     * flowCounter stays 32, so next is 73, which is odd, and the else branch runs; for any pid
     * below 2^22 its offset is 0 + 1 = 1. flowStep is left at 73, and the decoded name maps to 1
     * in an immutable single-entry map.
     */
    @Override
    public final Map<String, Number> getProcessProperties()
    {
        int unused = 2 % 2;
        int next = flowCounter + 41;
        flowStep = next % 128;
        Object name;
        if (next % 2 == 0)
        {
            int offset = android.os.Process.myPid() * 84;
            Object[] result = new Object[1];
            decodeInto("", offset, result);
            name = result[0];
        }
        else
        {
            int offset = (android.os.Process.myPid() >> 22) + 1;
            Object[] result = new Object[1];
            decodeInto("", offset, result);
            name = result[0];
        }
        return Collections.singletonMap(((String) name).intern(), 1);
    }


    /**
     * Wraps decodeInto and unpacks its single-slot result array.
     */
    private static String decode(String data, int offset)
    {
        Object[] result = new Object[1];
        decodeInto(data, offset, result);
        return (String) result[0];
    }


    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeInto(String data, int offset, Object[] result)
    {
        try
        {
            Object source = data;
            int unused = 2 % 2;
            // decodeCounter stays even (0, 78, 28, 106, ...; each call with non-null data adds 78
            // mod 128), so next is odd and the branch below is not taken.
            int next = decodeCounter + 11;
            int step = next % 128;
            decodeStep = step;
            if (next % 2 == 0)
            {
                ((Object) null).hashCode();
                throw null;
            }
            // Null data skips the conversion and the counter update, leaving source null for the
            // cast below.
            if (data != null)
            {
                step += 107;
                decodeCounter = step % 128;
                int parity = step % 2;
                source = data.toCharArray();
                int nextStep = decodeStep + 67;
                decodeCounter = nextStep % 128;
                int nextParity = nextStep % 2;
            }
            char[] chars = (char[]) source;
            CharPermuter permuter = new CharPermuter();
            // The permutation uses decodeKey XOR a fixed constant, while the per-character method
            // below receives decodeKey itself.
            char[] decoded = CharPermuter.permuteChars(decodeKey ^ 0xc4484fd203232644L, chars, offset);
            // The first four characters act as a seed: the loop starts at index 4, each later
            // character is XORed with decoded[index % 4], and the final String leaves the seed
            // out.
            permuter.index = 4;
            while (permuter.index < decoded.length)
            {
                permuter.dataIndex = permuter.index - 4;
                int index = permuter.index;
                long mixed = decoded[permuter.index] ^ decoded[permuter.index % 4];
                long dataIndex = permuter.dataIndex;
                long key = decodeKey;
                char charValue;
                try
                {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = dataIndex;
                    args[0] = mixed;
                    // Each Method is resolved once per cache id and then reused; the resolveClass
                    // arguments are computed from platform calls.
                    Object method = ReflectionCache.cache.get(276012118);
                    if (method == null)
                    {
                        Class targetClass = (Class) ReflectionCache.resolveClass(Color.argb(0, 0, 0, 0) + 213,
                                (char) (TextUtils.getOffsetAfter("", 0) + 57913),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 26);
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        Object[] name = new Object[1];
                        // With lengthSeed 0 the name has length 1, so decodeName returns before
                        // reading the empty decodeTable.
                        decodeName(zero, same, (byte) (same - 1), name);
                        method = targetClass.getMethod((String) name[0], long.class, long.class, long.class);
                        ReflectionCache.cache.put(276012118, method);
                    }
                    // The reflected static method returns the rewritten character for (mixed,
                    // index - 4, decodeKey).
                    charValue = (Character) ((Method) method).invoke(null, args);
                }
                catch (Throwable t)
                {
                    // Reflection wraps the target's exceptions in InvocationTargetException, and
                    // rethrowing the cause surfaces the original error.
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw t;
                }
                // index was captured before the second call, which receives the permuter and is
                // the only step in the loop that can advance permuter.index.
                decoded[index] = charValue;
                try
                {
                    Object[] args = new Object[2];
                    args[1] = permuter;
                    args[0] = permuter;
                    Object method = ReflectionCache.cache.get(679598407);
                    if (method == null)
                    {
                        method = ((Class) ReflectionCache.resolveClass(1238 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) ExpandableListView.getPackedPositionType(0L),
                                16 - ExpandableListView.getPackedPositionChild(0L)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.cache.put(679598407, method);
                    }
                    ((Method) method).invoke(null, args);
                }
                catch (Throwable t)
                {
                    Throwable cause = t.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Characters 0 to 3 are excluded, so a decoded array of length n yields a string of n
            // - 4 characters.
            result[0] = new String(decoded, 4, decoded.length - 4);
        }
        catch (Throwable undeclared)
        {
            // rethrow lets checked Throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }


    static void initKey()
    {
        decodeKey = -3636415308161873869L;
    }


    // Builds a name from the decode table and stores it in result[0].
    private static void decodeName(int lengthSeed, byte valueSeed, short position, Object[] result)
    {
        int tableIndex = position + 4;
        int length = 1 - lengthSeed * 2;
        int value = 117 - valueSeed * 2;
        byte[] table = decodeTable;
        byte[] bytes = new byte[length];
        int count;
        // A null table replaces the starting value with tableIndex + length; otherwise the
        // seed-derived value is kept.
        if (table == null)
        {
            count = 0;
            value = tableIndex + length;
        }
        else
        {
            count = 0;
        }
        while (true)
        {
            bytes[count] = (byte) value;
            count++;
            tableIndex++;
            if (count == length)
            {
                // String(byte[], int) uses 0 as the high byte, so each byte b becomes the char (b
                // & 0xFF).
                result[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
        }
    }


    static void initTables()
    {
        decodeTable = new byte[]{};
        decodeMarker = 76;
    }


    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }

}
