/*
 * Supplies a 16-byte key by hashing three 16-byte inputs with Bouncy Castle MD5: a seed from a
 * reflected lookup on the content resolver, repeated to length; bytes built from two reflected
 * double values; and bytes kept in a file that is filled with random content whenever it is
 * missing. getKey drives the flow. It first calls a reflected static method, then gathers the
 * inputs in a fixed order, while reset calls a reflected method on the stored context. Class,
 * method, field and file names are assembled at run time by StringDecoder from XOR'd constants.
 * The public static flag counters are shared by all instances and rewritten by arithmetic checks,
 * but none of the returned bytes depend on them.
 */
package app.reflect;

import android.content.ContentResolver;
import android.content.Context;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.MD5Digest;

public class KeyStorage extends AesCbcCipher {

    // Counters updated by the arithmetic checks spread through this class
    public static int flagOffset = 1;
    public static int flagModulus = 2;
    public static int flagState;
    public static int flagRemainder;

    private static final String decodedName;

    /**
     * Android context
     */
    private final Context context;

    static {
        // With flagState 32 and flagOffset 1, 32*33 is 1056, which is even, so the first check
        // leaves the counters alone; 93*94 is also even, so flagRemainder keeps its default of 0.
        flagState = 32;
        final int firstSource = ConstantSourceB.value();
        if (flagState * (flagOffset + flagState) % flagModulus != 0) {
            flagState = nextFlagState();
            flagRemainder = nextFlagState();
        }
        final char first = (char) (firstSource ^ 0xe746d2b8);
        final int second = ConstantSourceA2.value() ^ 0x7f185ee3;
        final int next = nextFlagState();
        if (next * (flagOffset + next) % flagModulusValue() != 0) {
            flagState = nextFlagState();
            flagRemainder = nextFlagState();
        }
        decodedName = StringDecoder.decodePair("", first, (char) second);
    }

    /**
     * @param context init context
     */
    public KeyStorage(final Context context) {
        super();
        // The context is the receiver for the reflected file and reset calls and the source of the
        // content resolver, so it must be non-null before getKey, reset or any of the readers run.
        this.context = context;
    }

    public static int nextFlagState() {
        return 93;
    }

    public static int flagModulusValue() {
        return 2;
    }

    public static int flagOffsetValue() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] getKey() {
        try {
            // Finds a public no-argument method by names decoded at run time and calls it with a
            // null receiver before any key material is gathered, so an exception it throws aborts
            // the whole derivation.
            final Method staticMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (ConstantSourceD.value() ^ 0x75663),
                    (char) (ConstantSourceD.value() ^ 0x7563d)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (ConstantSourceB.value() ^ 0xe746d2cd),
                    (char) (ConstantSourceA2.value() ^ 0x7f185efc),
                    (char) (ConstantSourceA2.value() ^ 0x7f185ee3)), (Class<?>[]) null);

            try {
                staticMethod.invoke(null, (Object[]) null);
            } catch (final InvocationTargetException ex) {
                // Rethrowing the cause instead of the InvocationTargetException wrapper lets the
                // original exception type reach the outer catch and the caller unchanged.
                throw ex.getCause();
            }

            final MD5Digest md5 = new MD5Digest();

            final byte[] seedBytes = expandHexSeed();

            if (flagState * (flagOffset + flagState) % flagModulus != 0) {
                flagState = nextFlagState();
                flagRemainder = 79;
            }

            // Exactly 16 bytes are taken from each source in this fixed order, and each source
            // method returns 16 bytes; swapping the order or altering any source gives a different
            // digest.
            md5.update(seedBytes, 0, 16);
            md5.update(deriveKeyBytes(), 0, 16);
            md5.update(readKeyFile(), 0, 16);

            final byte[] result = new byte[16];

            // doFinal writes the 16-byte MD5 digest into result and resets the digest object.
            md5.doFinal(result, 0);

            return result;
        } catch (final Throwable throwable) {
            // sneakyThrow lets checked exceptions leave an override that does not declare them;
            // the throw keyword only tells the compiler that this path ends.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void reset() {
        // Invokes a one-argument method, found on a class named at run time, on the stored context
        // with a decoded string. The result must be a Boolean: null fails when it is unboxed and
        // any other type fails the cast, while the boolean value itself is ignored.
        try {
            final Context context = this.context;
            final char first = (char) (ConstantSourceB.value() ^ 0xe746d252);
            final char second = (char) (ConstantSourceB.value() ^ 0xe746d2ee);
            final int third = ConstantSourceD.value() ^ 0x7563d;

            if (flagState * (flagOffset + flagState) % flagModulus != 0) {
                flagState = 23;
                flagRemainder = 63;
            }

            final Object[] args = {StringDecoder.decodeTriple("", first, second, (char) third)};

            // The parameter type is also resolved by name, so getMethod matches only that exact
            // signature and throws NoSuchMethodException otherwise.
            final Method method = Class.forName(StringDecoder.decodeTriple("",
                    (char) (ConstantSourceA.value() ^ 0x9c699797),
                    (char) (ConstantSourceA2.value() ^ 0x7f185ed6),
                    (char) (ConstantSourceB.value() ^ 0xe746d24c)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (ConstantSourceB.value() ^ 0xe746d288),
                    (char) (ConstantSourceA2.value() ^ 0x7f185ee3)),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (ConstantSourceA.value() ^ 0x9c699755),
                    (char) (ConstantSourceD.value() ^ 0x75638))));

            final Object result;
            try {
                result = method.invoke(context, args);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }

            ((Boolean) result).booleanValue();
        } catch (final Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Repeats the bytes of the hex seed until 16 bytes are collected.
     */
    public byte[] expandHexSeed() throws Throwable {

        // Obtained once per call and converted to bytes on every loop pass.
        final String seedHex = readSeedHex();

        final ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

        while (true) {
            final int size = arrayOutputStream.size();

            if ((flagState + flagOffset) * flagState % flagModulus != flagRemainder) {
                flagState = 76;
                flagRemainder = 34;
                if ((flagOffset + 76) * 76 % flagModulus != 34) {
                    flagState = 35;
                    flagRemainder = 86;
                }
            }

            // The size is checked before each append, so the loop stops at the first size of 16 or
            // more; a 6-byte seed, for example, is appended three times to 18 bytes and then cut
            // back to 16.
            if (size >= 16) {
                return Arrays.copyOf(arrayOutputStream.toByteArray(), 16);
            }

            // If the hex string converts to no bytes, the size stays 0 and this loop has no exit,
            // so the seed must yield at least one byte.
            final byte[] seedBytes = HexUtils.toBytes(seedHex);
            arrayOutputStream.write(seedBytes, 0, seedBytes.length);
        }
    }

    /**
     * Looks up a string value through the content resolver and prefixes it when its length is odd.
     */
    public String readSeedHex() throws Throwable {
        final ContentResolver contentResolver = context.getContentResolver();

        final int nameSource = ConstantSourceA2.value();

        if (flagState * (flagOffset + flagState) % flagModulus != 0) {
            flagState = nextFlagState();
            flagRemainder = nextFlagState();
        }

        // The content resolver is the first argument to a static method whose class, name and two
        // parameter types are all resolved by name below.
        final Object[] args = {contentResolver,
                StringDecoder.decodePair("",
                (char) (nameSource ^ 0x7f185ef5), (char) (ConstantSourceB.value() ^ 0xe746d242))};

        final Method lookup = Class.forName(StringDecoder.decodePair("",
                (char) (ConstantSourceA.value() ^ 0x9c6997ca),
                (char) (ConstantSourceD.value() ^ 0x7563d)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (ConstantSourceA2.value() ^ 0x7f185eab),
                (char) (ConstantSourceB.value() ^ 0xe746d2c0),
                (char) (ConstantSourceA2.value() ^ 0x7f185ee6)),
                Class.forName(StringDecoder.decodePair("",
                (char) (ConstantSourceB.value() ^ 0xe746d271),
                (char) (ConstantSourceA2.value() ^ 0x7f185eec))),
                Class.forName(StringDecoder.decodeTriple("",
                (char) (ConstantSourceB.value() ^ 0xe746d2d9),
                (char) (ConstantSourceD.value() ^ 0x7560b),
                (char) (ConstantSourceA.value() ^ 0x9c699733))));

        final Object result;

        try {
            // A null receiver makes this a static call.
            result = lookup.invoke(null, args);
        } catch (final InvocationTargetException ex) {
            throw ex.getCause();
        }

        // The value is cast directly, so a result that is not a String fails with
        // ClassCastException, and a null one fails at the length check below.
        String seedHex = (String) result;

        // Only an odd digit count gets the decoded prefix; a 32-digit value, for example, is
        // returned unchanged.
        if (seedHex.length() % 2 != 0) {
            final char first = (char) (ConstantSourceD.value() ^ 0x756d1);
            final char second = (char) (ConstantSourceD.value() ^ 0x756e5);

            if (flagState * (flagOffset + flagState) % flagModulusValue() != 0) {
                flagState = nextFlagState();
                flagRemainder = 42;
            }

            seedHex = StringDecoder.decodeTriple("", first, second,
                    (char) (ConstantSourceA2.value() ^ 0x7f185ee5)).concat(seedHex);
        }

        return seedHex;
    }

    /**
     * Writes the given key bytes to the key file.
     */
    private void writeKeyFile(final byte[] keyBytes) {
        try {
            // Declared outside the inner try so that the cleanup handler can tell whether the
            // stream was opened.
            FileOutputStream fileOutputStream = null;

            try {
                try {
                    final Context context = this.context;
                    final String fileName = StringDecoder.decodeTriple("",
                            (char) (ConstantSourceA2.value() ^ 0x7f185ef7),
                            (char) (ConstantSourceB.value() ^ 0xe746d2c1),
                            (char) (ConstantSourceA.value() ^ 0x9c699737));

                    final Method streamMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (ConstantSourceA.value() ^ 0x9c69978b),
                            (char) (ConstantSourceD.value() ^ 0x756a9),
                            (char) (ConstantSourceA2.value() ^ 0x7f185ee6)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (ConstantSourceB.value() ^ 0xe746d21c),
                            (char) (ConstantSourceD.value() ^ 0x7563f)),
                            Class.forName(StringDecoder.decodePair("",
                            (char) (ConstantSourceA.value() ^ 0x9c6997e9),
                            (char) (ConstantSourceA.value() ^ 0x9c699731))), int.class);

                    try {
                        // Calls the resolved context method with the decoded file name and the int
                        // 0, and casts its result to FileOutputStream.
                        fileOutputStream = (FileOutputStream) streamMethod.invoke(context, fileName, 0);
                    } catch (final InvocationTargetException ex) {
                        throw ex.getCause();
                    }

                    fileOutputStream.write(keyBytes);
                } catch (final IOException e) {
                    // An IOException from opening or writing is reported as
                    // DATA_STORAGE_ENCRYPTION_FAILED; other throwables reach the cleanup handler
                    // unchanged.
                    final ApiException apiException = new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
                    if (flagState * (flagOffset + flagState) % flagModulusValue() != 0) {
                        flagState = 81;
                        flagOffset = nextFlagState();
                    }
                    throw apiException;
                }
            } catch (final Throwable e) {
                // On failure an opened stream is closed, and an IOException from close is dropped
                // so that the first error is the one rethrown.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {  }
                    catch (Exception closeError) {
                        throw closeError;
                    }
                }
                throw e;
            }

            try {
                // On the success path an IOException from close is ignored, so the write still
                // counts as completed.
                fileOutputStream.close();
            } catch (IOException e) {  }
            catch (Exception e) {
                throw e;
            }
        } catch (final Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Generates 16 random bytes
     *
     * @return created random bytes
     */
    public byte[] generateRandomBytes() {
        final SecureRandom random = new SecureRandom();

        final int state = flagState;
        final int product = (flagOffset + state) * state;
        final int modulus = flagModulusValue();
        final int currentState = flagState;
        if (currentState * (flagOffsetValue() + currentState) % flagModulus != 0) {
            flagState = nextFlagState();
            flagRemainder = nextFlagState();
        }
        if (product % modulus != flagRemainder) {
            flagState = 14;
            flagRemainder = 56;
        }

        // 16 bytes matches the slice that getKey hashes from the key file.
        final byte[] buffer = new byte[16];
        random.nextBytes(buffer);

        return buffer;
    }

    /**
     * Fills a buffer with a reflected double value and its bitwise XOR with a second one,
     * applies a reflected setting to the buffer and returns its first 16 bytes.
     */
    public byte[] deriveKeyBytes() {
        final ByteBuffer buffer;
        final Method bufferMethod;
        final Class<?> constantClass;
        final int constantSource;

        try {
            // Reads a static field of a class named at run time; the cast fails if the field holds
            // anything but a Double.
            final Double double1 = (Double) Class.forName(StringDecoder.decodeTriple("",
                    (char) (ConstantSourceA2.value() ^ 0x7f185e5f),
                    (char) (ConstantSourceD.value() ^ 0x756e7),
                    (char) (ConstantSourceA2.value() ^ 0x7f185ee6)))
                    .getDeclaredField(StringDecoder.decodePair("",
                    (char) (ConstantSourceB.value() ^ 0xe746d2d0),
                    (char) (ConstantSourceD.value() ^ 0x7563c))).get(null);
            // The second value is a static field declared on Double itself, chosen by a decoded
            // name.
            final Double double2 = (Double) Double.class
                    .getDeclaredField(StringDecoder.decodePair("",
                    (char) (ConstantSourceA2.value() ^ 0x7f185ede),
                    (char) (ConstantSourceB.value() ^ 0xe746d24d))).get(null);

            // XORs the raw bit patterns and reinterprets the result, so the written bits are
            // exactly the XOR of the two inputs; the raw conversion keeps NaN bit patterns as they
            // are instead of collapsing them.
            final double xorResult = Double.longBitsToDouble(Double.doubleToRawLongBits(double1) ^ Double.doubleToRawLongBits(double2));

            buffer = ByteBuffer.allocate(32);

            // Each pass writes 8 + 8 = 16 bytes, so the body runs once, and the 32-byte capacity
            // leaves room for that pass.
            while (buffer.position() < 16) {
                buffer.putDouble(double1.doubleValue()).putDouble(xorResult);
            }

            // Resolved here but invoked later on the buffer, with one argument read from a public
            // static field of constantClass.
            bufferMethod = Class.forName(StringDecoder.decodeTriple("",
                    (char) (ConstantSourceD.value() ^ 0x7567b),
                    (char) (ConstantSourceD.value() ^ 0x756a2),
                    (char) (ConstantSourceB.value() ^ 0xe746d249)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (ConstantSourceD.value() ^ 0x7563e),
                    (char) (0x7563e ^ ConstantSourceD.value())),
                    Class.forName(StringDecoder.decodePair("",
                    (char) (ConstantSourceD.value() ^ 0x756e8),
                    (char) (ConstantSourceA2.value() ^ 0x7f185eed))));
            constantClass = Class.forName(StringDecoder.decodePair("",
                    (char) (ConstantSourceB.value() ^ 0xe746d27d),
                    (char) (ConstantSourceA2.value() ^ 0x7f185eec)));
            constantSource = ConstantSourceA.value();
        } catch (final Exception e) {
            // Any reflection failure while gathering values becomes
            // DATA_STORAGE_ENCRYPTION_FAILED, and the original exception is discarded.
            throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
        }

        if ((flagOffset + flagState) * flagState % flagModulus != flagRemainder) {
            flagState = 46;
            flagRemainder = nextFlagState();
            if (flagState * (flagOffset + flagState) % flagModulus != 0) {
                flagState = nextFlagState();
                flagRemainder = nextFlagState();
            }
        }

        final Object[] args = new Object[1];
        final char first = (char) (constantSource ^ 0x9c699724);

        try {
            args[0] = constantClass.getField(StringDecoder.decodeTriple("",
                    first, (char) (ConstantSourceB.value() ^ 0xe746d20f),
                    (char) (ConstantSourceA.value() ^ 0x9c699733))).get(null);
            bufferMethod.invoke(buffer, args);

            // array() returns the whole 32-byte backing array regardless of position, and copyOf
            // keeps its first 16 bytes.
            return Arrays.copyOf(buffer.array(), 16);

        } catch (Exception e) {
            throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
        }
    }

    /**
     * Reads 16 key bytes from the key file.
     * If the file is not present, generates new key bytes and saves them.
     *
     * @return encryption key bytes
     */
    public byte[] readKeyFile() {
        try {
            FileInputStream fileInputStream = null;
            byte[] keyBytes;

            try {
                try {
                    final Context context = this.context;
                    final String fileName = StringDecoder.decodePair("",
                            (char) (ConstantSourceD.value() ^ 0x756c9),
                            (char) (ConstantSourceB.value() ^ 0xe746d249));

                    final Method streamMethod = Class.forName(StringDecoder.decodeTriple("",
                            (char) (ConstantSourceD.value() ^ 0x756d5),
                            (char) (ConstantSourceB.value() ^ 0xe746d2ad),
                            (char) (ConstantSourceD.value() ^ 0x7563a)))
                            .getMethod(StringDecoder.decodePair("",
                            (char) (ConstantSourceA.value() ^ 0x9c699723),
                            (char) (ConstantSourceD.value() ^ 0x75636)),
                            Class.forName(StringDecoder.decodePair("",
                            (char) (ConstantSourceB.value() ^ 0xe746d22d),
                            (char) (ConstantSourceA2.value() ^ 0x7f185ee7))));

                    try {
                        // An absent file surfaces as FileNotFoundException from the reflected
                        // call; unwrapping it is what lets the FileNotFoundException handler below
                        // create the file.
                        fileInputStream = (FileInputStream) streamMethod.invoke(context, fileName);
                    } catch (final InvocationTargetException ex) {
                        throw ex.getCause();
                    }

                    keyBytes = new byte[16];

                    // A single read must return exactly 16 bytes. A shorter file, or a read that
                    // returns fewer bytes, becomes an IOException that the handler below maps to
                    // DATA_STORAGE_ENCRYPTION_FAILED, while bytes past the sixteenth are ignored.
                    if (fileInputStream.read(keyBytes) != 16) {
                        throw new IOException(StringDecoder.decodeTriple("",
                                (char) (ConstantSourceA2.value() ^ 0x7f185eb3),
                                (char) (ConstantSourceA2.value() ^ 0x7f185e9d),
                                (char) (ConstantSourceA.value() ^ 0x9c699733)));
                    }
                } catch (final FileNotFoundException e) {
                    // Only a missing file leads to regeneration: fresh random bytes are written
                    // and also returned, so later reads give the same 16 bytes if the write
                    // succeeded.
                    keyBytes = generateRandomBytes();
                    writeKeyFile(keyBytes);
                } catch (final IOException e) {
                    // FileNotFoundException is a subclass of IOException, so it has to be caught
                    // first or a missing file would become an error instead of a new key.
                    throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
                }
            } catch (final Throwable e) {
                // Mirrors the write path: an opened stream is closed on failure, with close errors
                // of type IOException dropped so that the original throwable is rethrown.
                if (fileInputStream != null) {
                    final int next = nextFlagState();
                    if (next * (next + flagOffset) % flagModulus != 0) {
                        flagState = 60;
                        flagRemainder = 78;
                    }
                    if (flagState * (flagOffset + flagState) % flagModulus != 0) {
                        flagState = nextFlagState();
                        flagRemainder = nextFlagState();
                    }
                    try {
                        fileInputStream.close();
                    } catch (IOException closeError) {  }
                    catch (Exception closeError) {
                        throw closeError;
                    }
                }
                throw e;
            }

            // After a missing file the stream was never assigned, so only a stream that was
            // actually opened is closed here.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {  }
                catch (Exception e) {
                    throw e;
                }
            }

            return keyBytes;
        } catch (final Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to a type variable is erased at run time, so the original throwable, even a
        // checked one, is thrown as is; the method never returns normally.
        throw (T) thrown;
    }
}
