/*
 * Sends HTTP requests described by OrigoApiEndpoint objects through one shared OkHttp client,
 * using a base URL and certificate pin chosen from an environment code and the current region
 * code. getInstance hands out the single instance. configure must run first: it takes a URL and
 * pin pair from getRegionPair, pulls the host out of the URL and builds an OkHttpClient with fixed
 * timeouts and a pinner for that host. enqueueRequest then sends a request asynchronously and
 * reports to a ResponseListener, while execute2 sends one synchronously. Both build the request
 * from the endpoint's path, text body, media type, header list and method. The nested
 * EndpointPairs class works out every URL and pin pair once, the first time it is used, from
 * stored character data, and the private decode helpers turn stored text into log messages and
 * pair values at run time.
 */
package com.selbevia.origo.network;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selvarel.stream.CharPermuter;
import com.selvarel.stream.CharRecord;
import com.selvarel.stream.Counter;
import com.selvarel.stream.ReflectionCache.EncodedResourceLoader;
import com.selvarel.stream.Size;
import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.logger.OrigoLogger;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;

public final class OrigoHttpClient {

    /**
     * Receives the outcome of enqueueRequest. On a reply it gets the HTTP status code, the open
     * Response and its status message. When the call fails at the transport level it gets -1, a
     * null response and the exception's message, which may itself be null.
     */
    public interface ResponseListener {
        void onResult(int code, Response response, String message);
    }

    /**
     * Stays null until the first configure call builds it. enqueueRequest only reaches it once the
     * configured flag is set, and execute2 uses it directly, so configure has to run before either
     * method.
     */
    private OkHttpClient httpClient;
    /**
     * Each endpoint path from d() is joined onto this value by plain string concatenation, with no
     * separator inserted, so the joined text must form a valid URL for Request.Builder.url.
     */
    private String baseUrl;
    /**
     * Created on first use by getInstance and never replaced afterwards.
     */
    private static OrigoHttpClient instance;
    /**
     * Static, so it belongs to the class rather than to the instance. The static initializer
     * clears it, and the end of every configure call that returns normally sets it.
     */
    private static boolean configured;
    /**
     * The second half of the pair from getRegionPair. configure hands it to CertificatePinner
     * together with the host of baseUrl.
     */
    private String certificatePin;
    /**
     * Shared by the outer methods and by the anonymous callback in enqueueRequest, which reports
     * failures through it.
     */
    final Logger logger = OrigoLogger.getLoggerFactory().getLogger("");

    // Decoding table and state for the encoded strings of this class
    private static byte[] keyBytes;
    /**
     * Assigned by initKeyState together with the table.
     */
    private static int state;
    /**
     * Set by initKeys. decodeString uses it twice: XORed with a constant as the seed for
     * CharPermuter.permuteChars, and unchanged as the third argument of the per-character
     * reflective call.
     */
    private static long xorKey;
    /**
     * stateA to stateD are counters that each method moves forward by a fixed step, wrapping into
     * 0..127 with % 128.
     */
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;

    static {
        // The table and the key are set before anything else in the class can run. decodeString,
        // reached from the error paths of configure and enqueueRequest, reads xorKey and the
        // table.
        initKeyState();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initKeys();
        configured = false;
        int step = stateD + 99;
        stateC = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both passed the outer test from
     * each creating an instance.
     */
    public static OrigoHttpClient getInstance() {
        if (instance == null) {
            synchronized (OrigoHttpClient.class) {
                if (instance == null) {
                    instance = new OrigoHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Configures the HTTP client for the specified environment.
     * Only the first call has an effect.
     *
     * @param environment The environment to use
     */
    public final void configure(int environment) {
        // The counter arithmetic at the top only moves stateC and produces unused locals; the real
        // work starts at the configured check.
        int zero = 2 % 2;
        int step = stateD + 87;
        stateC = step % 128;
        int parity = step % 2;
        // Only the first call builds the client. Later calls, even with a different environment
        // code, leave baseUrl, certificatePin and httpClient exactly as the first call set them.
        if (!configured) {
            // Get the appropriate endpoint and certificate based on region
            this.baseUrl = getRegionPair(environment).getFirst();
            this.certificatePin = getRegionPair(environment).getSecond();

            String hostname;

            // CertificatePinner matches on host names, not on full URLs, so the host is cut out of
            // the base URL with java.net.URL before the pinner is built.
            try {
                URL url = new URL(baseUrl);
                hostname = url.getHost();
            } catch (MalformedURLException e) {
                // On a malformed base URL the error is logged as a decoded message prefix followed
                // by the exception text. Execution then carries on with a blank host rather than
                // leaving configure.
                StringBuilder message = new StringBuilder();
                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                Object[] result = new Object[1];
                decodeString("", length, result);
                logger.error(message.append(((String) result[0]).intern()).append(e.getMessage()).toString());
                hostname = "";
            }

            // Each call to newBuilder on a default client yields a builder that is then given its
            // own ConnectionPool. The timeouts are 6 s to connect, 15 s for each read and 5 s for
            // each write. The pinner holds a single entry, the host of baseUrl with
            // certificatePin, so TLS connections to that host must present a matching certificate.
            this.httpClient = new OkHttpClient().newBuilder()
                    .connectionPool(new ConnectionPool())
                    .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                    .readTimeout(15000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                    .certificatePinner(
                            new CertificatePinner.Builder()
                                    .add(hostname, certificatePin)
                                    .build()
                    )
                    .build();
            int nextStep = stateC + 105;
            stateD = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        // The flag is set outside the if, so every normal return from configure leaves it true.
        // This is what lets enqueueRequest go ahead.
        configured = true;
    }

    /**
     * Enqueues an HTTP request asynchronously
     *
     * @param endpoint The API endpoint configuration
     * @param listener Response callback
     */
    public final void enqueueRequest(OrigoApiEndpoint endpoint, final ResponseListener listener) {
        // The counter check at the top runs before any request work and updates stateD.
        int zero = 2 % 2;
        int step = stateC + 97;
        stateD = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Before configure, the method logs a decoded error message and returns without creating a
        // call. The listener is never invoked in this case, so callers get no callback at all.
        if (!configured) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int length = 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decodeString("", length, result);
            logger.error(((String) result[0]).intern());
            int endStep = stateD + 103;
            stateC = endStep % 128;
            if (endStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }

        // For example, a base URL ending in a slash joined with a path that has no leading slash
        // gives a single slash between them; no slash is added or removed here.
        Request.Builder builder = new Request.Builder().url(baseUrl + (endpoint.d()));

        RequestBody body;
        // POST and PUT must carry a body, an empty one when the endpoint has no text
        if (!endpoint.b().isEmpty() || endpoint.e() == OrigoApiEndpoint.HttpMethod.POST
                || endpoint.e() == OrigoApiEndpoint.HttpMethod.PUT) {
            int bodyStep = stateD + 85;
            stateC = bodyStep % 128;
            if (bodyStep % 2 != 0) {
                RequestBody.create(endpoint.b(), MediaType.parse(endpoint.a()));
                throw null;
            }
            // MediaType.parse returns null for a string it cannot parse, and the body is then
            // created with no Content-Type.
            body = RequestBody.create(endpoint.b(), MediaType.parse(endpoint.a()));
        } else {
            body = null;
        }

        // Headers are added in list order with addHeader. This keeps repeated names as separate
        // header lines instead of replacing earlier values. A null or empty list adds nothing.
        if (endpoint.c() != null && !endpoint.c().isEmpty()) {
            Iterator<Pair<String, String>> iterator = endpoint.c().iterator();
            while (iterator.hasNext()) {
                int headerStep = stateD + 111;
                stateC = headerStep % 128;
                if (headerStep % 2 != 0) {
                    Pair<String, String> header = iterator.next();
                    builder.addHeader(header.getFirst(), header.getSecond());
                    throw null;
                }
                // Each element is a Kotlin Pair of header name and value, read through getFirst
                // and getSecond.
                Pair<String, String> header = iterator.next();
                builder.addHeader(header.getFirst(), header.getSecond());
            }
        }

        // OkHttp uses the given string as the HTTP method, so the enum constant names of
        // OrigoApiEndpoint.HttpMethod must match the verbs exactly.
        builder.method(endpoint.e().name(), body);

        final Request request = builder.build();

        // enqueue returns at once, and OkHttp runs the call on its dispatcher threads. Both
        // callback methods, and so the listener, run on those threads, not on the caller's thread.
        httpClient
                .newCall(request)
                .enqueue(new Callback() {
                    // The callback keeps its own table, counters and alphabet, separate from the
                    // outer class's fields of the same names. Only its own decodeChars and
                    // decodeBytes read them.
                    private static byte[] keyBytes;
                    private static int state;
                    private static int stateA;
                    private static int stateB;
                    private static int stateC;
                    private static int stateD;
                    // The alphabet that decodeChars maps character by character and then slices
                    // with the offset and length from its layout.
                    private static char[] keyChars;

                    static {
                        // Runs when the anonymous class is first initialised, before either
                        // callback method can call its decode helpers.
                        initKeyState();
                        stateA = 0;
                        stateB = 1;
                        stateC = 0;
                        stateD = 1;
                        keyChars = new char[]{};
                    }

                    @Override
                    public final void onFailure(Call call, IOException e) {
                        // A transport failure is passed on as code -1 with a null response, and
                        // the message is logged afterwards. The listener therefore hears of the
                        // failure before the log write happens.
                        int zero = 2 % 2;
                        listener.onResult(-1, null, e.getMessage());
                        // The logged text is a decoded prefix followed by the exception message.
                        StringBuilder message = new StringBuilder();
                        int[] layout = {};
                        Object[] result = new Object[1];
                        decodeChars("", layout, false, result);
                        logger.error(message.append(((String) result[0]).intern()).append(e.getMessage()).toString());
                        int step = stateC + 107;
                        stateD = step % 128;
                        if (step % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }

                    @Override
                    public final void onResponse(Call call, Response response) {
                        // Every HTTP reply arrives here, including 4xx and 5xx statuses, so
                        // telling success from error is left to the listener. The Response is
                        // passed on open, and under OkHttp's rules whoever reads it must close its
                        // body to free the connection.
                        int zero = 2 % 2;
                        int step = stateC + 93;
                        stateD = step % 128;
                        int parity = step % 2;
                        listener.onResult(response.code(), response, response.message());
                        int nextStep = stateD + 81;
                        stateC = nextStep % 128;
                        if (nextStep % 2 != 0) {
                            int trap = 1 / 0;
                        }
                    }

                    // Rebuilds a string in five stages. First, data's bytes become per-position
                    // flags, and layout gives offset, length, shift and rotation in slots 0 to 3.
                    // Second, the alphabet is mapped char by char through a reflective call and
                    // the slice from offset with the given length is taken. Third, if flags exist,
                    // each char is rebuilt from itself and the previous output char, using one of
                    // two reflective calls chosen by whether its flag byte equals 1. Fourth, the
                    // slice is rotated left. Fifth, it is optionally reversed and then has shift
                    // subtracted from every char. The result goes to result[0].
                    private static void decodeChars(String data, int[] layout, boolean reverse, Object[] result) {
                        try {
                            int zero = 2 % 2;
                            byte[] flags = (byte[]) (data != null ? data.getBytes("") : data);
                            Counter counter = new Counter();
                            int offset = layout[0];
                            int length = layout[1];
                            int shift = layout[2];
                            int rotation = layout[3];
                            char[] alphabet = keyChars;
                            // Each mapped char comes from a static method that takes an int and
                            // returns a Character. The method is found once through
                            // EncodedResourceLoader.loadClass and getMethod, then stored in
                            // EncodedResourceLoader.cache under a fixed key, so later chars and
                            // later calls skip the lookup.
                            if (alphabet != null) {
                                int step = stateA + 109;
                                stateB = step % 128;
                                char[] mapped;
                                int index;
                                int size;
                                if (step % 2 == 0) {
                                    size = alphabet.length;
                                    mapped = new char[size];
                                    index = 1;
                                } else {
                                    size = alphabet.length;
                                    mapped = new char[size];
                                    index = 0;
                                }
                                for (; index < size; index++) {
                                    char source = alphabet[index];
                                    char charValue;
                                    try {
                                        Object[] args = {(int) source};
                                        Object method = EncodedResourceLoader.cache.get(-11983955);
                                        if (method == null) {
                                            Class type = (Class) EncodedResourceLoader.loadClass(
                                                    (android.os.Process.myPid() >> 22) + 84,
                                                    (char) (35829 - View.combineMeasuredStates(0, 0)),
                                                    19 - (ViewConfiguration.getEdgeSlop() >> 16));
                                            byte zeroByte = (byte) 0;
                                            byte sameByte = (byte) zeroByte;
                                            Object[] name = new Object[1];
                                            decodeBytes(zeroByte, sameByte, (byte) (sameByte + 3), name);
                                            method = type.getMethod((String) name[0], int.class);
                                            EncodedResourceLoader.cache.put(-11983955, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    mapped[index] = charValue;
                                }
                                alphabet = mapped;
                            }
                            char[] chars = new char[length];
                            // The slice must fit inside the mapped alphabet: offset plus length
                            // may not exceed its size, or arraycopy throws
                            // IndexOutOfBoundsException.
                            System.arraycopy(alphabet, offset, chars, 0, length);
                            if (flags != null) {
                                char[] mixed = new char[length];
                                counter.value = 0;
                                char previous = '\0';
                                // This loop never increments counter.value itself. The reflective
                                // call further down, which receives counter twice, is what moves
                                // the position forward, so the loop ends only if that call
                                // advances it.
                                while (counter.value < length) {
                                    int step = stateB + 59;
                                    stateA = step % 128;
                                    int parity = step % 2;
                                    // Both transforms take the current char and the char produced
                                    // one step earlier, so each output depends on the one before
                                    // it. The first position is combined with '\0'.
                                    if (flags[counter.value] == 1) {
                                        int position = counter.value;
                                        char current = chars[counter.value];
                                        char charValue;
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = (int) previous;
                                            args[0] = (int) current;
                                            Object method = EncodedResourceLoader.cache.get(-1075137416);
                                            if (method == null) {
                                                int classId = (ViewConfiguration.getScrollBarSize() >> 8) + 829;
                                                char classKey = (char) (55886 - View.combineMeasuredStates(0, 0));
                                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                                Class type = (Class) EncodedResourceLoader.loadClass(classId, classKey,
                                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                                        + 20);
                                                byte zeroByte = (byte) 0;
                                                byte sameByte = (byte) zeroByte;
                                                Object[] name = new Object[1];
                                                decodeBytes(zeroByte, sameByte, (byte) sameByte, name);
                                                method = type.getMethod((String) name[0], int.class, int.class);
                                                EncodedResourceLoader.cache.put(-1075137416, method);
                                            }
                                            charValue = (Character) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        mixed[position] = charValue;
                                    } else {
                                        int position = counter.value;
                                        char current = chars[counter.value];
                                        char charValue;
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = (int) previous;
                                            args[0] = (int) current;
                                            Object method = EncodedResourceLoader.cache.get(-807475251);
                                            if (method == null) {
                                                method = ((Class) EncodedResourceLoader.loadClass(Color.rgb(0, 0, 0) + 16778569,
                                                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                                        View.resolveSize(0, 0) + 17)).getMethod("", int.class, int.class);
                                                EncodedResourceLoader.cache.put(-807475251, method);
                                            }
                                            charValue = (Character) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        mixed[position] = charValue;
                                    }
                                    // The char just produced becomes the partner for the next
                                    // position. This chaining is why the positions have to be
                                    // handled in ascending order.
                                    previous = mixed[counter.value];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = counter;
                                        args[0] = counter;
                                        Object method = EncodedResourceLoader.cache.get(1107899802);
                                        if (method == null) {
                                            int classId = 319 - TextUtils.indexOf("", "");
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class type = (Class) EncodedResourceLoader.loadClass(classId,
                                                    (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                    27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                            byte zeroByte = (byte) 0;
                                            byte sameByte = (byte) zeroByte;
                                            Object[] name = new Object[1];
                                            decodeBytes(zeroByte, sameByte, (byte) (sameByte | 8), name);
                                            method = type.getMethod((String) name[0], Object.class, Object.class);
                                            EncodedResourceLoader.cache.put(1107899802, method);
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
                                chars = mixed;
                            }
                            // In the branch that copies from index 0, the first rotation chars
                            // move to the end. For example, with length 5 and rotation 2, "abcde"
                            // gives split 3, then copy[0..2) goes to chars[3..5) and copy[2..5) to
                            // chars[0..3), giving "cdeab".
                            if (rotation > 0) {
                                int step = stateB + 55;
                                stateA = step % 128;
                                if (step % 2 != 0) {
                                    char[] copy = new char[length];
                                    System.arraycopy(chars, 1, copy, 0, length);
                                    System.arraycopy(copy, 1, chars, length - rotation, rotation);
                                    System.arraycopy(copy, rotation, chars, 0, length % rotation);
                                } else {
                                    char[] copy = new char[length];
                                    System.arraycopy(chars, 0, copy, 0, length);
                                    int split = length - rotation;
                                    System.arraycopy(copy, 0, chars, split, rotation);
                                    System.arraycopy(copy, rotation, chars, 0, split);
                                }
                            }
                            // Reversal writes index i from length − 1 − i. For length 3, "xyz"
                            // becomes "zyx", and a length of zero yields an empty array.
                            if (reverse) {
                                char[] reversed = new char[length];
                                counter.value = 0;
                                while (counter.value < length) {
                                    int step = stateB + 123;
                                    stateA = step % 128;
                                    int parity = step % 2;
                                    reversed[counter.value] = chars[length - counter.value - 1];
                                    counter.value++;
                                    int nextStep = stateA + 93;
                                    stateB = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                }
                                chars = reversed;
                            }
                            // The shift is read again from layout[2] and subtracted from every
                            // char; char arithmetic wraps within 16 bits. For example, 'd' (100)
                            // with shift 3 becomes 'a' (97).
                            if (shift > 0) {
                                counter.value = 0;
                                while (counter.value < length) {
                                    chars[counter.value] = (char) (chars[counter.value] - layout[2]);
                                    counter.value++;
                                    int step = stateA + 57;
                                    stateB = step % 128;
                                    int parity = step % 2;
                                }
                            }
                            result[0] = new String(chars);
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    }

                    // Builds a byte array of count × 4 + 1 entries. The first byte is seed + 102,
                    // and each later byte is the previous value minus the next table entry, read
                    // from index 4 − 2 × base onward. With count 0, exactly one byte is produced
                    // and the table is never read. new String(bytes, 0) turns each byte into a
                    // char with a zero high byte.
                    private static void decodeBytes(short base, int count, byte seed, Object[] result) {
                        int index = 3 - base * 2;
                        int last = count * 4;
                        int value = seed + 102;
                        byte[] table = keyBytes;
                        byte[] bytes = new byte[last + 1];
                        int position = -1;
                        if (table == null) {
                            position = -1;
                            value = -index + value;
                        }
                        while (true) {
                            position++;
                            index++;
                            bytes[position] = (byte) value;
                            if (position == last) {
                                result[0] = new String(bytes, 0);
                                return;
                            }
                            value = -table[index] + value;
                        }
                    }

                    // Resets the callback's own table before the static initializer seeds its
                    // counters and alphabet.
                    static void initKeyState() {
                        keyBytes = new byte[]{};
                        state = 199;
                    }
                });
    }

    /**
     * Executes an HTTP request synchronously
     *
     * @param endpoint The API endpoint configuration
     * @return HTTP response or null if failed
     */
    public final Response execute2(OrigoApiEndpoint endpoint) {
        // Unlike enqueueRequest, this method never checks the configured flag, so it depends on
        // configure having already set httpClient and baseUrl.
        int zero = 2 % 2;
        Request.Builder builder = new Request.Builder().url(baseUrl + (endpoint.d()));

        RequestBody body;
        // The body rule differs from enqueueRequest's. A GET gets a body only when the endpoint
        // text is non-empty, while every other method, DELETE included, always gets one, even if
        // that body is empty.
        if (OrigoApiEndpoint.HttpMethod.GET == endpoint.e()) {
            int step = stateC + 35;
            stateD = step % 128;
            int parity = step % 2;
            if (endpoint.b().isEmpty()) {
                body = null;
            } else {
                body = RequestBody.create(endpoint.b(), MediaType.parse(endpoint.a()));
            }
        } else {
            body = RequestBody.create(endpoint.b(), MediaType.parse(endpoint.a()));
        }

        // As in enqueueRequest, headers are appended in list order with addHeader, so duplicate
        // names are kept. A null or empty list is skipped.
        if (endpoint.c() != null && !endpoint.c().isEmpty()) {
            int step = stateD + 43;
            stateC = step % 128;
            if (step % 2 != 0) {
                endpoint.c().iterator();
                ((Object) null).hashCode();
                throw null;
            }
            for (Pair<String, String> header : endpoint.c()) {
                builder.addHeader(header.getFirst(), header.getSecond());
                int headerStep = stateD + 37;
                stateC = headerStep % 128;
                if (headerStep % 2 != 0) {
                    int remainder = 2 % 4;
                }
            }
        }

        builder.method(endpoint.e().name(), body);

        final Request request = builder.build();

        try {
            // execute blocks the calling thread until the response headers arrive or a timeout set
            // in configure fires. On Android a network call on the main thread throws
            // NetworkOnMainThreadException, so callers must run this on a worker thread.
            return httpClient.newCall(request).execute();
        } catch (IOException e) {
            logger.debug(e.getMessage());
            return null;
        }
    }

    // Picks the base URL and certificate pin for the environment and the configured region
    private static Pair<String, String> getRegionPair(int environment) {
        int zero = 2 % 2;
        // The region code is read on every call. If getRegionCode returned null, the first equals
        // call below would throw NullPointerException.
        String regionCode = OrigoEnvironment.getRegionCode();
        // Environment code 101 has its own three region checks in the else branch. Codes 8 to 12
        // each test three region codes in a fixed order, and the first match returns its pair. Any
        // other environment code, or a region code that matches nothing in its branch, drops out
        // of the switch to primaryPair.
        if (environment != 101) {
            switch (environment) {
                case 8:
                    if (regionCode.equals("")) {
                        int step = stateD + 35;
                        stateC = step % 128;
                        int parity = step % 2;
                        return EndpointPairs.septenaryPair;
                    }
                    if (regionCode.equals("")) {
                        int step = stateD + 75;
                        stateC = step % 128;
                        int parity = step % 2;
                        return EndpointPairs.tredenaryPair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.primaryPair;
                    }
                    break;
                case 9:
                    {
                        // Case 9 leaves through break only when its third region check fails; each
                        // earlier match returns directly.
                        if (regionCode.equals("")) {
                            return EndpointPairs.octonaryPair;
                        }
                        if (regionCode.equals("")) {
                            int step = stateD + 91;
                            stateC = step % 128;
                            if (step % 2 != 0) {
                                Pair<String, String> pair = EndpointPairs.quattuordenaryPair;
                                int trap = 80 / 0;
                                return pair;
                            }
                            return EndpointPairs.quattuordenaryPair;
                        }
                        if (!regionCode.equals("")) {
                            break;
                        }
                        int step = stateD + 93;
                        stateC = step % 128;
                        if (step % 2 != 0) {
                            Pair<String, String> pair = EndpointPairs.secondaryPair;
                            throw null;
                        }
                        return EndpointPairs.secondaryPair;
                    }
                case 10:
                    if (regionCode.equals("")) {
                        return EndpointPairs.nonaryPair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.quindenaryPair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.tertiaryPair;
                    }
                    break;
                case 11:
                    if (regionCode.equals("")) {
                        int step = stateC + 57;
                        stateD = step % 128;
                        if (step % 2 == 0) {
                            Pair<String, String> pair = EndpointPairs.denaryPair;
                            throw null;
                        }
                        return EndpointPairs.denaryPair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.sedenaryPair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.quaternaryPair;
                    }
                    break;
                case 12:
                    if (regionCode.equals("")) {
                        Pair<String, String> pair = EndpointPairs.undenaryPair;
                        int step = stateD + 11;
                        stateC = step % 128;
                        if (step % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return pair;
                    }
                    if (regionCode.equals("")) {
                        Pair<String, String> pair = EndpointPairs.septendenaryPair;
                        int step = stateC + 47;
                        stateD = step % 128;
                        if (step % 2 == 0) {
                            int trap = 82 / 0;
                        }
                        return pair;
                    }
                    if (regionCode.equals("")) {
                        return EndpointPairs.quinaryPair;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // The three pairs reachable from this branch are built in EndpointPairs from the
            // shared URL or their own URLs; see the static initializer there.
            if (regionCode.equals("")) {
                return EndpointPairs.duodenaryPair;
            }
            if (regionCode.equals("")) {
                return EndpointPairs.octodenaryPair;
            }
            if (regionCode.equals("")) {
                return EndpointPairs.senaryPair;
            }
        }
        // This is the single fallback for every unmatched combination, so primaryPair must stay a
        // usable URL and pin pair.
        return EndpointPairs.primaryPair;
    }

    /**
     * Turns data into a char array and passes it, with length and a seed made from xorKey, to
     * CharPermuter.permuteChars. Each char from index 4 onward is then rebuilt by a reflective
     * call. That call receives the char XORed with the char at index % 4, the distance from index
     * 4, and xorKey. The first four chars are only used as that repeating mixer and are dropped
     * from the result, which keeps decoded.length − 4 chars.
     */
    private static void decodeString(String data, int length, Object[] result) {
        try {
            int zero = 2 % 2;
            int step = stateA + 55;
            stateB = step % 128;
            int parity = step % 2;
            Object source;
            if (data != null) {
                source = data.toCharArray();
                int nextStep = stateA + 93;
                stateB = nextStep % 128;
                int nextParity = nextStep % 2;
            } else {
                source = data;
            }
            char[] chars = (char[]) source;
            CharPermuter permuter = new CharPermuter();
            char[] decoded = CharPermuter.permuteChars(xorKey ^ 0xc4484fd203232644L, chars, length);
            permuter.index = 4;
            // The loop does not advance permuter.index itself; the second reflective call, which
            // receives permuter twice, does. As an example of the mixing, index 6 combines
            // decoded[6] with decoded[2] and passes an offset of 2.
            while (permuter.index < decoded.length) {
                permuter.offset = permuter.index - 4;
                int position = permuter.index;
                long mixed = decoded[permuter.index] ^ decoded[permuter.index % 4];
                long offset = permuter.offset;
                long key = xorKey;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offset;
                    args[0] = mixed;
                    // The three-long method is found once through EncodedResourceLoader and stored
                    // in its cache under a fixed key. Its result is cast to Character, so the
                    // target must return a char.
                    Object method = EncodedResourceLoader.cache.get(276012118);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class type = (Class) EncodedResourceLoader.loadClass((packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1) + 213,
                                (char) (57913 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                25 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte zeroByte = (byte) 0;
                        byte sameByte = (byte) zeroByte;
                        Object[] name = new Object[1];
                        decodeBytes(zeroByte, sameByte, (byte) sameByte, name);
                        method = type.getMethod((String) name[0], long.class, long.class, long.class);
                        EncodedResourceLoader.cache.put(276012118, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = permuter;
                    args[0] = permuter;
                    Object method = EncodedResourceLoader.cache.get(679598407);
                    if (method == null) {
                        int classId = -16775977 - Color.rgb(0, 0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) EncodedResourceLoader.loadClass(classId,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        EncodedResourceLoader.cache.put(679598407, method);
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
            // Populate the output array with constructed String
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initKeys() {
        // The key is stored as a single static long. decodeString uses it both directly and XORed
        // with a second constant.
        xorKey = -1950740127382070241L;
    }

    static void initKeyState() {
        // Sets the table that this class's decodeBytes walks. The static initializer calls this
        // first.
        keyBytes = new byte[]{};
        state = 42;
    }

    /**
     * Produces 1 − count × 2 bytes. The first byte is seed × 3 + 117, and each later byte adds the
     * next table entry, read from index 4 − 4 × base onward. count 0 gives exactly one byte
     * without touching the table. A positive count gives a negative size, and the array allocation
     * throws.
     */
    private static void decodeBytes(int base, int count, byte seed, Object[] result) {
        int index = 4 - base * 4;
        byte[] table = keyBytes;
        int length = 1 - count * 2;
        int value = seed * 3 + 117;
        byte[] bytes = new byte[length];
        int position;
        if (table == null) {
            value = index + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the throwable leaves
        // unchanged whatever its type. Declaring a RuntimeException return type lets callers write
        // throw rethrow(x), so the compiler sees that the path ends there.
        throw (T) thrown;
    }

    // Base URL and certificate pin pairs
    static final class EndpointPairs {
        /**
         * Each of the eighteen pairs holds a base URL first and a certificate pin second. All are
         * final and are set once by the static initializer, so their values are fixed for the life
         * of the process.
         */
        static final Pair<String, String> primaryPair;
        static final Pair<String, String> secondaryPair;
        static final Pair<String, String> tertiaryPair;
        static final Pair<String, String> quaternaryPair;
        static final Pair<String, String> quinaryPair;
        static final Pair<String, String> senaryPair;
        static final Pair<String, String> septenaryPair;
        static final Pair<String, String> octonaryPair;
        static final Pair<String, String> nonaryPair;
        static final Pair<String, String> denaryPair;
        static final Pair<String, String> undenaryPair;
        static final Pair<String, String> duodenaryPair;
        static final Pair<String, String> tredenaryPair;
        static final Pair<String, String> quattuordenaryPair;
        static final Pair<String, String> quindenaryPair;
        static final Pair<String, String> sedenaryPair;
        static final Pair<String, String> septendenaryPair;
        static final Pair<String, String> octodenaryPair;

        // Static key characters
        private static char keyT;
        /**
         * keyT supplies the column count for decodeChars after reflective mapping. keyU and keyW
         * are XORed with a long constant and cut to a char, giving the additive terms of the two
         * half-rounds in decodeBlocks. keyV and keyX are the round keys passed to the reflective
         * round function there.
         */
        private static char keyU;
        private static char keyV;
        private static char keyW;
        private static char keyX;

        /**
         * The table walked by this class's decodeBytes, set empty by initKeyState.
         */
        private static byte[] keyBytes;
        private static int seed;
        /**
         * The alphabet that decodeChars maps through a reflective call and then indexes by row ×
         * columns + column.
         */
        private static char[] keyChars;
        /**
         * The four counters are separate from the outer class's fields of the same names and wrap
         * into 0..127 with % 128.
         */
        private static int stateA;
        private static int stateB;
        private static int stateC;
        private static int stateD;

        static {
            // initKeyState and initKeys run before any decode, because decodeChars and
            // decodeBlocks read the alphabet, table and key chars they set. The three pins and the
            // shared URL are decoded first because the pair assignments below refer to them.
            initKeyState();
            stateA = 0;
            stateB = 1;
            stateC = 0;
            stateD = 1;
            initKeys();
            // Each decode length and shift is a constant combined with a platform call, and
            // decodeChars uses the length as the size of its output.
            int firstPinLength = TextUtils.lastIndexOf("", '0', 0) + 52;
            byte firstPinShift = (byte) (111 - TextUtils.indexOf("", '0'));
            Object[] firstPinResult = new Object[1];
            decodeChars(firstPinLength, "", firstPinShift, firstPinResult);
            String firstPin = ((String) firstPinResult[0]).intern();
            int secondPinLength = (ViewConfiguration.getTouchSlop() >> 8) + 51;
            byte secondPinShift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 113);
            Object[] secondPinResult = new Object[1];
            decodeChars(secondPinLength, "", secondPinShift, secondPinResult);
            String secondPin = ((String) secondPinResult[0]).intern();
            int thirdPinLength = View.resolveSize(0, 0) + 51;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            byte thirdPinShift = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1);
            Object[] thirdPinResult = new Object[1];
            decodeChars(thirdPinLength, "", thirdPinShift, thirdPinResult);
            String thirdPin = ((String) thirdPinResult[0]).intern();
            // sharedUrl is decoded once and reused as the URL of senaryPair, duodenaryPair and
            // octodenaryPair.
            int sharedUrlLength = AndroidCharacter.getMirror('0') - 26;
            byte sharedUrlShift = (byte) (TextUtils.indexOf("", "", 0, 0) + 43);
            Object[] sharedUrlResult = new Object[1];
            decodeChars(sharedUrlLength, "", sharedUrlShift, sharedUrlResult);
            String sharedUrl = ((String) sharedUrlResult[0]).intern();
            KeyEvent.getMaxKeyCode();
            ViewConfiguration.getJumpTapTimeout();
            TextUtils.lastIndexOf("", '0', 0);
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            AndroidCharacter.getMirror('0');
            ExpandableListView.getPackedPositionForChild(0, 0);
            ViewConfiguration.getFadingEdgeLength();
            View.resolveSize(0, 0);
            ViewConfiguration.getFadingEdgeLength();
            MotionEvent.axisFromString("");
            Color.alpha(0);
            Color.argb(0, 0, 0, 0);
            TextUtils.lastIndexOf("", '0', 0);
            MotionEvent.axisFromString("");
            ExpandableListView.getPackedPositionType(0L);
            TextUtils.getOffsetAfter("", 0);
            Color.red(0);
            SystemClock.elapsedRealtime();
            ImageFormat.getBitsPerPixel(0);
            TextUtils.getCapsMode("", 0, 0);
            KeyEvent.getModifierMetaStateMask();
            int primaryUrlLength = 34 - TextUtils.indexOf("", "", 0, 0);
            byte primaryUrlShift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 68);
            Object[] primaryUrlResult = new Object[1];
            decodeChars(primaryUrlLength, "", primaryUrlShift, primaryUrlResult);
            String primaryUrl = ((String) primaryUrlResult[0]).intern();
            // primaryPair is also getRegionPair's fallback. It shares secondPin with secondaryPair
            // and tertiaryPair.
            primaryPair = new Pair<>(primaryUrl, secondPin);
            int secondaryUrlLength = AndroidCharacter.getMirror('0') - 9;
            byte secondaryUrlShift = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 50);
            Object[] secondaryUrlResult = new Object[1];
            decodeChars(secondaryUrlLength, "", secondaryUrlShift, secondaryUrlResult);
            String secondaryUrl = ((String) secondaryUrlResult[0]).intern();
            secondaryPair = new Pair<>(secondaryUrl, secondPin);
            // From here, some URLs are decoded with decodeBlocks and others with decodeChars. The
            // stored data for each is only valid for the decoder used on it, so moving an entry to
            // the other decoder would change its value.
            int tertiaryUrlLength = Color.rgb(0, 0, 0) + 16777257;
            Object[] tertiaryUrlResult = new Object[1];
            decodeBlocks("", tertiaryUrlLength, tertiaryUrlResult);
            String tertiaryUrl = ((String) tertiaryUrlResult[0]).intern();
            tertiaryPair = new Pair<>(tertiaryUrl, secondPin);
            int quaternaryUrlLength = 37 - Color.blue(0);
            Object[] quaternaryUrlResult = new Object[1];
            decodeBlocks("", quaternaryUrlLength, quaternaryUrlResult);
            String quaternaryUrl = ((String) quaternaryUrlResult[0]).intern();
            quaternaryPair = new Pair<>(quaternaryUrl, firstPin);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int quinaryUrlLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 37;
            Object[] quinaryUrlResult = new Object[1];
            decodeBlocks("", quinaryUrlLength, quinaryUrlResult);
            String quinaryUrl = ((String) quinaryUrlResult[0]).intern();
            // quinaryPair is the only pair with a pin of its own, and that pin is the only one
            // decoded by decodeBlocks.
            int quinaryPinLength = (ViewConfiguration.getEdgeSlop() >> 16) + 51;
            Object[] quinaryPinResult = new Object[1];
            decodeBlocks("", quinaryPinLength, quinaryPinResult);
            String quinaryPin = ((String) quinaryPinResult[0]).intern();
            quinaryPair = new Pair<>(quinaryUrl, quinaryPin);
            // senaryPair and duodenaryPair are built the same way, with sharedUrl and firstPin, so
            // they hold equal values.
            senaryPair = new Pair<>(sharedUrl, firstPin);
            int septenaryUrlLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 37;
            Object[] septenaryUrlResult = new Object[1];
            decodeBlocks("", septenaryUrlLength, septenaryUrlResult);
            String septenaryUrl = ((String) septenaryUrlResult[0]).intern();
            septenaryPair = new Pair<>(septenaryUrl, thirdPin);
            int octonaryUrlLength = 42 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] octonaryUrlResult = new Object[1];
            decodeBlocks("", octonaryUrlLength, octonaryUrlResult);
            String octonaryUrl = ((String) octonaryUrlResult[0]).intern();
            octonaryPair = new Pair<>(octonaryUrl, thirdPin);
            float minVolume = AudioTrack.getMinVolume();
            int nonaryUrlLength = 44 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            byte nonaryUrlShift = (byte) (TextUtils.getTrimmedLength("") + 58);
            Object[] nonaryUrlResult = new Object[1];
            decodeChars(nonaryUrlLength, "", nonaryUrlShift, nonaryUrlResult);
            String nonaryUrl = ((String) nonaryUrlResult[0]).intern();
            nonaryPair = new Pair<>(nonaryUrl, thirdPin);
            int denaryUrlLength = View.resolveSizeAndState(0, 0, 0) + 38;
            Object[] denaryUrlResult = new Object[1];
            decodeBlocks("", denaryUrlLength, denaryUrlResult);
            String denaryUrl = ((String) denaryUrlResult[0]).intern();
            denaryPair = new Pair<>(denaryUrl, firstPin);
            int undenaryUrlLength = (ViewConfiguration.getTapTimeout() >> 16) + 40;
            byte undenaryUrlShift = (byte) (82 - KeyEvent.getDeadChar(0, 0));
            Object[] undenaryUrlResult = new Object[1];
            decodeChars(undenaryUrlLength, "", undenaryUrlShift, undenaryUrlResult);
            String undenaryUrl = ((String) undenaryUrlResult[0]).intern();
            undenaryPair = new Pair<>(undenaryUrl, firstPin);
            duodenaryPair = new Pair<>(sharedUrl, firstPin);
            int tredenaryUrlLength = TextUtils.lastIndexOf("", '0', 0) + 41;
            byte tredenaryUrlShift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 4);
            Object[] tredenaryUrlResult = new Object[1];
            decodeChars(tredenaryUrlLength, "", tredenaryUrlShift, tredenaryUrlResult);
            String tredenaryUrl = ((String) tredenaryUrlResult[0]).intern();
            // This pair and the five assigned after it take a literal second element instead of
            // one of the decoded pins.
            tredenaryPair = new Pair<>(tredenaryUrl, "");
            int quattuordenaryUrlLength = Color.blue(0) + 45;
            Object[] quattuordenaryUrlResult = new Object[1];
            decodeBlocks("", quattuordenaryUrlLength, quattuordenaryUrlResult);
            String quattuordenaryUrl = ((String) quattuordenaryUrlResult[0]).intern();
            quattuordenaryPair = new Pair<>(quattuordenaryUrl, "");
            int quindenaryUrlLength = 47 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] quindenaryUrlResult = new Object[1];
            decodeBlocks("", quindenaryUrlLength, quindenaryUrlResult);
            String quindenaryUrl = ((String) quindenaryUrlResult[0]).intern();
            quindenaryPair = new Pair<>(quindenaryUrl, "");
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int sedenaryUrlLength = 40 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            Object[] sedenaryUrlResult = new Object[1];
            decodeBlocks("", sedenaryUrlLength, sedenaryUrlResult);
            String sedenaryUrl = ((String) sedenaryUrlResult[0]).intern();
            sedenaryPair = new Pair<>(sedenaryUrl, "");
            int septendenaryUrlLength = (ViewConfiguration.getEdgeSlop() >> 16) + 43;
            Object[] septendenaryUrlResult = new Object[1];
            decodeBlocks("", septendenaryUrlLength, septendenaryUrlResult);
            String septendenaryUrl = ((String) septendenaryUrlResult[0]).intern();
            septendenaryPair = new Pair<>(septendenaryUrl, "");
            octodenaryPair = new Pair<>(sharedUrl, "");
            int step = stateC + 25;
            stateD = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        }

        // Key string decoder
        private static void decodeChars(int length, String data, byte shift, Object[] result) {
            // Turns data into a char array, maps the alphabet and takes the column count from keyT
            // through the same cached reflective method. Chars are then decoded two at a time with
            // grid rules on the alphabet. For an odd length, the last char is just reduced by
            // shift. A final pass applies an XOR mask. data must hold at least length chars,
            // because positions up to length − 1 are read.
            try {
                int zero = 2 % 2;
                char[] chars = (char[]) (data != null ? data.toCharArray() : data);
                CharRecord record = new CharRecord();
                char[] alphabet = keyChars;
                if (alphabet != null) {
                    int counter = stateA;
                    int step = counter + 89;
                    stateB = step % 128;
                    int parity = step % 2;
                    int size = alphabet.length;
                    char[] mapped = new char[size];
                    int nextStep = counter + 29;
                    stateB = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int trap = 3 / 2;
                    }
                    for (int index = 0; index < size; index++) {
                        char source = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Object method = EncodedResourceLoader.cache.get(-177089264);
                            if (method == null) {
                                int classId = 1041 - (ViewConfiguration.getEdgeSlop() >> 16);
                                char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 40755);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class type = (Class) EncodedResourceLoader.loadClass(classId, classKey,
                                        20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                Object[] name = new Object[1];
                                decodeBytes(zeroByte, sameByte, (byte) (sameByte | 0xe), name);
                                method = type.getMethod((String) name[0], int.class);
                                EncodedResourceLoader.cache.put(-177089264, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        mapped[index] = charValue;
                    }
                    alphabet = mapped;
                }
                // columns comes from the same cached method as the alphabet mapping, keyed
                // -177089264. Whichever use runs first fills the cache for the other.
                char key = keyT;
                char columns;
                try {
                    Object[] args = {(int) key};
                    Object method = EncodedResourceLoader.cache.get(-177089264);
                    if (method == null) {
                        Class type = (Class) EncodedResourceLoader.loadClass(View.MeasureSpec.getMode(0) + 1041,
                                (char) (40755 - TextUtils.indexOf("", "")),
                                ExpandableListView.getPackedPositionGroup(0L) + 20);
                        byte zeroByte = (byte) 0;
                        byte sameByte = (byte) zeroByte;
                        Object[] name = new Object[1];
                        decodeBytes(zeroByte, sameByte, (byte) (sameByte | 0xe), name);
                        method = type.getMethod((String) name[0], int.class);
                        EncodedResourceLoader.cache.put(-177089264, method);
                    }
                    columns = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] decoded = new char[length];
                int pairedLength;
                // For odd lengths, the last position lies outside the pair loop and is decoded on
                // its own. For example, length 5 pairs indices 0–1 and 2–3, and sets index 4 to
                // chars[4] − shift.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    decoded[pairedLength] = (char) (chars[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    record.position = 0;
                    while (record.position < pairedLength) {
                        record.first = chars[record.position];
                        record.second = chars[record.position + 1];
                        // In the branch that subtracts, a pair of equal chars is reduced by shift
                        // on both chars without using the grid.
                        if (record.first == record.second) {
                            int step = stateB + 93;
                            stateA = step % 128;
                            if (step % 2 != 0) {
                                decoded[record.position] = (char) (record.first << shift);
                                decoded[record.position << 1] = (char) (record.second / shift);
                            } else {
                                decoded[record.position] = (char) (record.first - shift);
                                decoded[record.position + 1] = (char) (record.second - shift);
                            }
                        } else {
                            // This method never writes the row and column fields of record. They
                            // are read only after this reflective call, which receives record
                            // several times along with columns.
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = record;
                                args[11] = (int) columns;
                                args[10] = record;
                                args[9] = record;
                                args[8] = (int) columns;
                                args[7] = record;
                                args[6] = record;
                                args[5] = (int) columns;
                                args[4] = record;
                                args[3] = record;
                                args[2] = (int) columns;
                                args[1] = record;
                                args[0] = record;
                                Object method = EncodedResourceLoader.cache.get(-792174760);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class type = (Class) EncodedResourceLoader.loadClass(1061
                                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (char) (13858 - MotionEvent.axisFromString("")),
                                            19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                                    byte zeroByte = (byte) 0;
                                    byte sameByte = (byte) zeroByte;
                                    Object[] name = new Object[1];
                                    decodeBytes(zeroByte, sameByte, (byte) (sameByte | 0x12), name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class);
                                    EncodedResourceLoader.cache.put(-792174760, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (lookup == record.secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = record;
                                    args[9] = (int) columns;
                                    args[8] = record;
                                    args[7] = (int) columns;
                                    args[6] = (int) columns;
                                    args[5] = record;
                                    args[4] = record;
                                    args[3] = (int) columns;
                                    args[2] = (int) columns;
                                    args[1] = record;
                                    args[0] = record;
                                    Object method = EncodedResourceLoader.cache.get(2024147276);
                                    if (method == null) {
                                        Class type = (Class) EncodedResourceLoader.loadClass(1119 - KeyEvent.keyCodeFromString(""),
                                                (char) (9258 - KeyEvent.getDeadChar(0, 0)),
                                                20 - (android.os.Process.myPid() >> 22));
                                        byte zeroByte = (byte) 0;
                                        byte sameByte = (byte) zeroByte;
                                        Object[] name = new Object[1];
                                        decodeBytes(zeroByte, sameByte, (byte) (sameByte | 0x11), name);
                                        method = type.getMethod((String) name[0], Object.class, Object.class, int.class,
                                                int.class, Object.class, Object.class, int.class, int.class,
                                                Object.class, int.class, Object.class);
                                        EncodedResourceLoader.cache.put(2024147276, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                int secondIndex = record.secondRow * columns + record.secondColumn;
                                decoded[record.position] = alphabet[firstIndex];
                                decoded[record.position + 1] = alphabet[secondIndex];
                            } else if (record.firstRow == record.secondRow) {
                                record.firstColumn = (record.firstColumn + columns - 1) % columns;
                                record.secondColumn = (record.secondColumn + columns - 1) % columns;
                                int firstIndex = record.firstRow * columns + record.firstColumn;
                                int secondIndex = record.secondRow * columns + record.secondColumn;
                                decoded[record.position] = alphabet[firstIndex];
                                decoded[record.position + 1] = alphabet[secondIndex];
                            } else {
                                // Otherwise the two chars swap columns and keep their rows. For
                                // example, with 5 columns, (row 0, col 1) and (row 2, col 3) give
                                // indices 0 × 5 + 3 = 3 and 2 × 5 + 1 = 11.
                                int firstIndex = record.firstRow * columns + record.secondColumn;
                                int secondIndex = record.secondRow * columns + record.firstColumn;
                                decoded[record.position] = alphabet[firstIndex];
                                decoded[record.position + 1] = alphabet[secondIndex];
                            }
                        }
                        record.position += 2;
                    }
                }
                int index = 0;
                // In the branch that steps by one, every char is XORed with 0x359a. XOR with a
                // fixed mask undoes itself, so this stage is its own inverse.
                while (index < length) {
                    int counter = stateB;
                    int step = counter + 49;
                    stateA = step % 128;
                    if (step % 2 != 0) {
                        decoded[index] ^= 0x786;
                        index += 85;
                    } else {
                        decoded[index] ^= 0x359a;
                        index++;
                    }
                    counter += 65;
                    stateA = counter % 128;
                    int parity = counter % 2;
                }
                result[0] = new String(decoded);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Block decoder working on pairs of chars
        private static void decodeBlocks(String data, int length, Object[] result) {
            // Decodes the chars two at a time as a 16-round Feistel block. The output array is
            // data's length, but only the first length chars become the string, so any padding
            // after the last real char is dropped. data's length must be even, since each block
            // reads position + 1.
            try {
                int zero = 2 % 2;
                int step = stateA + 71;
                stateB = step % 128;
                int parity = step % 2;
                char[] chars = (char[]) (data != null ? data.toCharArray() : data);
                Size cursor = new Size();
                char[] decoded = new char[chars.length];
                cursor.position = 0;
                char[] block = new char[2];
                // The loop does not advance cursor.position; the reflective call after each block,
                // which receives cursor twice, moves it on.
                while (cursor.position < chars.length) {
                    int blockStep = stateB + 85;
                    stateA = blockStep % 128;
                    int blockParity = blockStep % 2;
                    int sum = 58224;
                    if (blockParity != 0) {
                        block[0] = chars[cursor.position];
                        block[0] = chars[cursor.position % 0];
                    } else {
                        block[0] = chars[cursor.position];
                        block[1] = chars[cursor.position + 1];
                    }
                    // Each round first updates block[1]. The reflective round function receives
                    // the old block[1], (block[0] + sum) XOR ((block[0] << 4) + the keyU term),
                    // block[0] >>> 5 and keyV. It then updates block[0] the same way from the new
                    // block[1], using the keyW term and keyX. Because + binds tighter than ^, each
                    // mixed term is two sums XORed together.
                    for (int round = 0; round < 16; round++) {
                        char high = block[1];
                        char low = block[0];
                        int mixed = low + sum ^ (low << 4) + (char) (int) (keyU ^ 0x3f0ee20401723a63L);
                        int shifted = low >>> 5;
                        char roundKey = keyV;
                        char charValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) high;
                            Object method = EncodedResourceLoader.cache.get(-1924546331);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) EncodedResourceLoader.loadClass(830
                                        - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 55886),
                                        View.MeasureSpec.getMode(0) + 19);
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                Object[] name = new Object[1];
                                decodeBytes(zeroByte, sameByte, (byte) sameByte, name);
                                method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                EncodedResourceLoader.cache.put(-1924546331, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        block[1] = charValue;
                        char current = block[0];
                        int nextMixed = charValue + sum ^ (charValue << 4) + (char) (int) (keyW ^ 0x3f0ee20401723a63L);
                        int nextShifted = charValue >>> 5;
                        char nextRoundKey = keyX;
                        char nextValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) nextRoundKey;
                            args[2] = nextShifted;
                            args[1] = nextMixed;
                            args[0] = (int) current;
                            Object method = EncodedResourceLoader.cache.get(-1924546331);
                            if (method == null) {
                                Class type = (Class) EncodedResourceLoader.loadClass((ViewConfiguration.getTapTimeout() >> 16) + 829,
                                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 55886),
                                        19 - KeyEvent.keyCodeFromString(""));
                                byte zeroByte = (byte) 0;
                                byte sameByte = (byte) zeroByte;
                                Object[] name = new Object[1];
                                decodeBytes(zeroByte, sameByte, (byte) sameByte, name);
                                method = type.getMethod((String) name[0], int.class, int.class, int.class, int.class);
                                EncodedResourceLoader.cache.put(-1924546331, method);
                            }
                            nextValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        block[0] = nextValue;
                        // sum starts at 58224 and drops by 40503 after each round. After 16 rounds
                        // it reaches 58224 − 16 × 40503 = −589824, and the next block starts again
                        // from 58224.
                        sum -= 40503;
                    }
                    decoded[cursor.position] = block[0];
                    decoded[cursor.position + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = EncodedResourceLoader.cache.get(339271358);
                        if (method == null) {
                            method = ((Class) EncodedResourceLoader.loadClass(16 - TextUtils.indexOf("", '0'),
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44323),
                                    17 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", Object.class, Object.class);
                            EncodedResourceLoader.cache.put(339271358, method);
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
                // length must not exceed data's length, or the String constructor throws.
                String value = new String(decoded, 0, length);
                int endStep = stateA + 41;
                stateB = endStep % 128;
                if (endStep % 2 == 0) {
                    int trap = 34 / 0;
                    result[0] = value;
                    return;
                }
                result[0] = value;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Produces count × 2 + 1 bytes. The first byte is 115 − seedOffset, and each later byte
         * adds the next table entry, read from index 4 × base + 4 onward. With count 0, as in
         * every call in this class, one byte results and the table is never read.
         */
        private static void decodeBytes(short base, int count, int seedOffset, Object[] result) {
            int index = base * 4 + 4;
            byte[] table = keyBytes;
            int value = 115 - seedOffset;
            int last = count * 2;
            byte[] bytes = new byte[last + 1];
            int position = -1;
            if (table == null) {
                int previous = index;
                index++;
                value = last + previous;
            }
            while (true) {
                position++;
                bytes[position] = (byte) value;
                if (position == last) {
                    result[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[index];
                index++;
                value += delta;
            }
        }

        static void initKeys() {
            // The alphabet and all five key chars are set together, and this runs in the static
            // initializer before any decode.
            keyChars = new char[]{};
            keyT = '\u88e7';
            keyU = '\uab9d';
            keyX = '\u5f0f';
            keyW = '\u1f71';
            keyV = '\u33ce';
        }

        static void initKeyState() {
            // Resets the table that this class's decodeBytes walks; it runs first in the static
            // initializer.
            keyBytes = new byte[]{};
            seed = 49;
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The same undeclared rethrow as the outer class's, repeated here so the nested
            // class's decoders can use it directly.
            throw (T) thrown;
        }
    }
}
