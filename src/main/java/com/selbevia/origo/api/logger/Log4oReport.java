/*
 * Holds a report's targets: a list of URI strings and a mailto string. The constructor fills
 * mailto by passing a stored string through decryptString. decryptString walks the characters
 * twice with one BlockRange cursor. The first pass turns each char into a long through a
 * reflectively found method and XORs it with a key built from cipherKey. The second pass narrows
 * each long back to a char. Each found Method is stored in
 * ReflectionCache.EncodedResourceLoader.cache under an integer id, so the lookup runs only when
 * that id has no entry.
 */
package com.selbevia.origo.api.logger;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.BlockRange;
import com.selvarel.stream.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Log4oReport {
    // Counters that only steer the obfuscated control flow.
    private static int flowState;
    private static int flowStep = 1;
    private static long cipherKey = -7877292949342606193L;
    /**
     * Final and created empty, so callers add to this one list rather than replace it.
     */
    public final List<String> uris = new ArrayList<>();
    public String mailto;

    public Log4oReport() {
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The nested conditional turns the result's sign into -1, 0 or 1, and offset is 36097
        // minus that sign.
        int offset = 36097 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] result = new Object[1];
        decryptString("",
                offset, result);
        // decryptString always fills result[0] or throws, so the cast reads the decoded text.
        // intern then returns the canonical instance for that content.
        mailto = ((String) result[0]).intern();
    }

    // Decodes the given string and stores the plain text in result[0].
    private static void decryptString(String s, int offset, Object[] result) {
        try {
            int i = 2 % 2;
            // A null input leaves chars null, so chars.length below throws NullPointerException.
            char[] chars = (char[]) (s != null ? s.toCharArray() : s);
            BlockRange range = new BlockRange();
            // range.offset carries the caller's offset into every per-character call. range.length
            // serves as the position for both passes.
            range.offset = offset;
            int length = chars.length;
            long[] decoded = new long[length];
            range.length = 0;
            int next = flowState + 75;
            flowStep = next % 128;
            int parity = next % 2;
            while (range.length < chars.length) {
                // The position is captured before the calls because the advance method invoked
                // later in this iteration changes range.length. The loop itself never increments
                // it.
                int index = range.length;
                char c = chars[range.length];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = range;
                    args[1] = range;
                    args[0] = (int) c;
                    // On a cache miss, the owner class is resolved from arguments computed through
                    // platform calls, and the Method is stored under the same id for later
                    // characters.
                    Object method = ReflectionCache.EncodedResourceLoader.cache.get(1052715703);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int classId = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1352;
                        char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.EncodedResourceLoader.resolveClass(classId, classKey,
                                17 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.EncodedResourceLoader.cache.put(1052715703, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps what the target threw in InvocationTargetException.
                    // Rethrowing the cause gives callers the original exception, and a throwable
                    // with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // cipherKey is static, so every character of every call is XORed with the same
                // derived key.
                decoded[index] = longValue ^ (Log4oReport.cipherKey ^ 0xd8da1f8c46d3caa8L);
                try {
                    Object[] args = new Object[2];
                    args[1] = range;
                    args[0] = range;
                    Object method = ReflectionCache.EncodedResourceLoader.cache.get(-969532677);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.EncodedResourceLoader.resolveClass(49
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (35926 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                16 - KeyEvent.keyCodeFromString(""))).getMethod("", Object.class, Object.class);
                        ReflectionCache.EncodedResourceLoader.cache.put(-969532677, method);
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
            char[] plain = new char[length];
            // Resets the cursor so the second pass starts from the first decoded value.
            range.length = 0;
            while (range.length < chars.length) {
                int loopStep = flowStep + 35;
                flowState = loopStep % 128;
                int loopParity = loopStep % 2;
                // Casting the long to int and then to char keeps its low 16 bits.
                plain[range.length] = (char) (int) decoded[range.length];
                try {
                    Object[] args = new Object[2];
                    args[1] = range;
                    args[0] = range;
                    // Same cache id as the advance call in the first pass, so the Method found
                    // there is reused here.
                    Object method = ReflectionCache.EncodedResourceLoader.cache.get(-969532677);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ReflectionCache.EncodedResourceLoader.resolveClass(51
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) (Color.argb(0, 0, 0, 0) + 35926),
                                16 - ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.EncodedResourceLoader.cache.put(-969532677, method);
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
            result[0] = new String(plain);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged through rethrow rather than being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this unchecked cast lets a checked Throwable
        // escape a method that declares none.
        throw (T) thrown;
    }
}
