/*
 * Fetches an image over HTTP and turns the response body into a Bitmap, using request parts that
 * are built at run time rather than stored as text. fetchBitmap asks decodeString for the request
 * method, two header names and two header values, and places the tag argument into one of those
 * values. decodeString takes a slice of charTable and runs it through reflective character
 * transforms, a rotation, an optional reversal and a subtraction. The methods it reflects on are
 * named through decodeName, which reads encodedKey. The static initializer fills encodedKey and
 * charTable before any of these methods can run, and each resolved Method is kept in
 * ReflectionCache so later calls reuse it.
 */
package com.selbevia.origo.api.sds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selvarel.stream.Size;
import com.selvarel.stream.ReflectionCache;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class BitmapFetcher {
    /**
     * Byte source for decodeName, which subtracts successive bytes from a running value to build
     * each member name.
     */
    private static byte[] encodedKey;
    private static int keyOffset;
    /**
     * Source characters for decodeString; each call maps a private copy of the whole table, so
     * this array itself is never rewritten after initCharTable.
     */
    private static char[] charTable;

    // Counters that only drive the branch predicates below.
    private static int seqA;
    private static int seqB;
    private static int pendingA;
    private static int pendingB;

    static {
        // initStatics runs before initCharTable here, so encodedKey is set before anything can
        // call decodeName.
        initStatics();
        seqA = 0;
        seqB = 1;
        pendingA = 0;
        pendingB = 1;
        initCharTable();
        int i = pendingA + 125;
        pendingB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Runs a blocking call on the calling thread through OkHttp's execute(). It throws IOException
     * on network failure and returns null when the response has no body.
     */
    static Bitmap fetchBitmap(String url, String tag) throws IOException {
        int i = 2 % 2;
        // A new client is built on every call.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        Request.Builder builder = new Request.Builder().url(url);
        int[] key = {};
        Object[] objArr = new Object[1];
        decodeString("", key, true, objArr);
        // The method name is decoded at run time and is sent without a request body.
        Request.Builder withMethod = builder.method(((String) objArr[0]).intern(), null);
        int[] key2 = {};
        Object[] objArr2 = new Object[1];
        decodeString("", key2, true, objArr2);
        String authorization = ((String) objArr2[0]).intern();
        int[] key3 = {};
        Object[] objArr3 = new Object[1];
        decodeString("", key3, true, objArr3);
        // The decoded header value serves as a String.format pattern, so tag appears wherever that
        // pattern puts its placeholder.
        Request.Builder withAuthorization = withMethod.addHeader(authorization, String.format(((String) objArr3[0]).intern(), tag));
        int[] key4 = {};
        Object[] objArr4 = new Object[1];
        decodeString("", key4, false, objArr4);
        String accept = ((String) objArr4[0]).intern();
        int[] key5 = {};
        Object[] objArr5 = new Object[1];
        decodeString("", key5, false, objArr5);
        // try-with-resources closes the body, and with it the connection, even when decoding
        // throws. A null body is allowed here, because Java skips close() for a null resource.
        try (ResponseBody body = client.newCall(withAuthorization.addHeader(accept, ((String) objArr5[0]).intern()).build()).execute().body()) {
            if (body != null) {
                int i1 = pendingB + 41;
                pendingA = i1 % 128;
                int i2 = i1 % 2;
                // BitmapFactory.decodeStream returns null for bytes it cannot decode, so a caller
                // gets null both for a missing body and for a body that is not an image.
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                int i3 = pendingB + 21;
                pendingA = i3 % 128;
                int i4 = i3 % 2;
                return bitmap;
            }
            return null;
        }
    }

    // Decodes a string from the char table; params hold offset, length, shift and rotation.
    private static void decodeString(String data, int[] params, boolean reverse, Object[] out) {
        try {
            int i = 2 % 2;
            int i1 = seqB + 89;
            seqA = i1 % 128;
            int i2 = i1 % 2;
            // A non-null data string supplies one mask byte per output position. A byte of 1 picks
            // the first two-argument transform and any other value picks the second, so data must
            // be at least length bytes long.
            byte[] mask = data != null ? data.getBytes("") : null;
            Size cursor = new Size();
            // params needs at least four entries in this order, and offset plus length must lie
            // inside the table, or the arraycopy below throws.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // Each table character is passed through a static one-int method found by reflection.
            // Only the local copy holds the results.
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    char ch = table[j];
                    char charValue;
                    try {
                        Object[] args = {(int) ch};
                        // The Method is looked up once, stored under this fixed key, and reused on
                        // later calls without resolving the class or the name again.
                        Object method = ReflectionCache.cache.get(-11983955);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int classIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 83;
                            char classKey = (char) (35829 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte b = (byte) 0;
                            byte b1 = (byte) (b + 3);
                            Object[] nameOut = new Object[1];
                            decodeName(b, b1, (byte) (b1 - 3), nameOut);
                            method = owner.getMethod((String) nameOut[0], int.class);
                            ReflectionCache.cache.put(-11983955, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a failure of the invoked method in
                        // InvocationTargetException, so its cause is rethrown to surface the real
                        // error. The outer catch then passes it on through sneakyThrow.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[j] = charValue;
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (mask != null) {
                char[] unmasked = new char[length];
                cursor.size = 0;
                // previous starts as '\0', so the first character's transform gets 0 as its second
                // argument and each later one gets the character produced just before it, which
                // chains every output to the one before.
                char previous = '\0';
                while (cursor.size < length) {
                    int i7 = seqB + 125;
                    seqA = i7 % 128;
                    int i8 = i7 % 2;
                    if (mask[cursor.size] == 1) {
                        int index = cursor.size;
                        char current = chars[cursor.size];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.cache.get(-1075137416);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0', 0) + 830,
                                        (char) (55886 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                        19 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                byte b = (byte) 0;
                                byte b1 = (byte) b;
                                Object[] nameOut = new Object[1];
                                decodeName(b, b1, (byte) b1, nameOut);
                                method = owner.getMethod((String) nameOut[0], int.class, int.class);
                                ReflectionCache.cache.put(-1075137416, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[index] = charValue;
                    } else {
                        int index = cursor.size;
                        char current = chars[cursor.size];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.cache.get(-807475251);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.resolveClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) + 1352,
                                        (char) KeyEvent.normalizeMetaState(0),
                                        17 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.cache.put(-807475251, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        unmasked[index] = charValue;
                    }
                    previous = unmasked[cursor.size];
                    try {
                        Object[] args = new Object[2];
                        // The same cursor fills both arguments. No other statement in this loop
                        // changes cursor.size, so the loop moves forward only through this
                        // reflective call.
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.cache.get(1107899802);
                        if (method == null) {
                            int classIndex = 318 - MotionEvent.axisFromString("");
                            char classKey = (char) View.MeasureSpec.getSize(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class owner = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    28 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte b = (byte) 0;
                            Object[] nameOut = new Object[1];
                            decodeName(b, (byte) (b | 8), b, nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            ReflectionCache.cache.put(1107899802, method);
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
                int i7 = seqB + 59;
                seqA = i7 % 128;
                int i8 = i7 % 2;
                chars = unmasked;
            }
            if (rotation > 0) {
                int i7 = seqB + 81;
                seqA = i7 % 128;
                int i8 = i7 % 2;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation, which must not exceed length. With length 5 and
                // rotation 2, split is 3 and "abcde" becomes "cdeab".
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                int i7 = seqB + 77;
                seqA = i7 % 128;
                char[] reversed;
                if (i7 % 2 != 0) {
                    reversed = new char[length];
                    cursor.size = 1;
                } else {
                    reversed = new char[length];
                    cursor.size = 0;
                }
                // Position i takes chars[length - 1 - i], so when the loop starts from 0, "abc"
                // becomes "cba".
                while (cursor.size < length) {
                    reversed[cursor.size] = chars[length - cursor.size - 1];
                    cursor.size++;
                }
                chars = reversed;
            }
            // Subtracts shift (params[2]) from every character; with a shift of 3, 'd' (100)
            // becomes 'a' (97).
            if (shift > 0) {
                int k = 0;
                while (true) {
                    cursor.size = k;
                    if (cursor.size >= length) {
                        break;
                    }
                    int i8 = seqA + 59;
                    seqB = i8 % 128;
                    if (i8 % 2 == 0) {
                        chars[cursor.size] = (char) (chars[cursor.size] - params[2]);
                        k = cursor.size % 0;
                        continue;
                    }
                    chars[cursor.size] = (char) (chars[cursor.size] - params[2]);
                    k = cursor.size + 1;
                }
            }
            // Callers read the result from out[0] and intern it.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from the static initializer, after initStatics.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Builds a member name from the encoded key bytes.
    private static void decodeName(byte count, int base, byte start, Object[] out) {
        // The first output byte is base + 102, and each later byte is the previous one minus
        // key[index], with index starting at start * 3 + 4. For count 0 the output is that single
        // byte and key is never read. For count 1 and start 0 the output has five bytes and reads
        // key[4] through key[7].
        byte[] key = encodedKey;
        int index = start * 3 + 4;
        int last = count * 4;
        int value = base + 102;
        byte[] result = new byte[last + 1];
        int pos = -1;
        if (key == null) {
            value = last + -index;
            index++;
            pos = -1;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            if (pos == last) {
                // The hibyte constructor maps each byte to the char (b & 0xff).
                out[0] = new String(result, 0);
                return;
            }
            value += -key[index];
            index++;
        }
    }

    static void initStatics() {
        // Sets the byte source that decodeName reads.
        encodedKey = new byte[]{};
        keyOffset = 113;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
