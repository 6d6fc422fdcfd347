/*
 * Encrypts and decrypts byte arrays, and wraps an input stream for decryption, with a block cipher
 * in ENCRYPT_MODE or DECRYPT_MODE using a caller-supplied key and IV. The algorithm and
 * transformation names, and the classes and methods called by reflection, come from StringDecoder,
 * whose char arguments are nextInt results from four generator classes XORed with constants.
 * Between key setup and cipher init, each method tests counter, step and modulus (and threshold in
 * decrypt) with arithmetic checks. When a check fails, it calls a no-argument static method by
 * reflection and stores the Integer result in that shared static state. Every Throwable is passed
 * to rethrow, so callers get the original exception unwrapped.
 */
package app.reflect;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {

    /**
     * Builds the IV and key specs first, runs two state checks, then creates and initialises the
     * cipher and encrypts all of data in one doFinal call.
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // The key's algorithm name is decoded from two chars rather than written as a literal.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x756ca), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee7)));
            int current = counter;
            // Looks up a public no-argument method by decoded class and method names; the null
            // parameter-type array means no parameters.
            Method method = Class.forName(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e7b), (char) (SeedMixRandom.nextInt() ^ 0x75638))).getMethod(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c6997da), (char) (LaggedRandom.nextInt() ^ 0xe746d2ed), (char) (LaggedRandom.nextInt() ^ 0xe746d24c)), (Class<?>[]) null);
            Object result;
            try {
                // A null receiver means the method is invoked as static.
                result = method.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the outer catch rethrows the exception the
                // invoked method raised.
                throw e.getCause();
            }
            // Unlike the later checks, this product uses the reflective result in place of step;
            // it is unboxed from Integer.
            int product = current * (((Integer) result).intValue() + current);
            int mod = modulus;
            // A remainder of zero skips the whole block and leaves counter and step unchanged.
            if (product % mod != 0) {
                // counter is set to 38 before the nested test, so that test reads 38 and not the
                // earlier value.
                counter = 38;
                if (38 * (step + 38) % mod != 0) {
                    Method innerMethod = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d22f), (char) (SeedMixRandom.nextInt() ^ 0x756a1), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee6))).getMethod(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185eda), (char) (WordStateRandom.nextInt() ^ 0x9c699732)), (Class<?>[]) null);
                    Object innerResult;
                    try {
                        innerResult = innerMethod.invoke(null, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    counter = (Integer) innerResult;
                    step = 5;
                }
                // Runs after the nested block, so step ends as 3 even when the nested branch set
                // it to 5.
                step = 3;
            }
            // Read here, before the check below, and used only as the first decoded char of the
            // transformation name.
            int cipherKey = LaggedRandom.nextInt();
            int latest = counter;
            // With the initial values counter 92, step 1 and modulus 2, 92 * 93 = 8556 leaves
            // remainder 0, so this block is skipped.
            if (latest * (step + latest) % modulus != 0) {
                Method innerMethod = Class.forName(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x75631), (char) (0x9c699732 ^ WordStateRandom.nextInt()))).getMethod(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d240), (char) (WordStateRandom.nextInt() ^ 0x9c699734)), (Class<?>[]) null);
                Object innerResult;
                try {
                    innerResult = innerMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) innerResult;
                step = 92;
            }
            // The transformation name is decoded from cipherKey and one further nextInt result.
            Cipher cipher = Cipher.getInstance(StringDecoder.decodePair("", (char) (cipherKey ^ 0xe746d2fd), (char) (SeedMixRandom.nextInt() ^ 0x75639)));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
            // 调用加密这个方法
            return cipher.doFinal(data);
        } catch (Throwable thrown) {
            // rethrow declares a RuntimeException return type so this throw statement compiles,
            // while the actual throwable keeps its own type.
            throw rethrow(thrown);
        }
    }

    /**
     * Unlike encrypt, creates the cipher before the state checks and initialises it in
     * DECRYPT_MODE only after all three checks.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d220), (char) (WordStateRandom.nextInt() ^ 0x9c699738)));
            // 专门的加密解密类（用来加密或解密的）
            Cipher cipher = Cipher.getInstance(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x7562d), (char) (XorShiftRandom.nextInt() ^ 0x7f185eae), (char) (SeedMixRandom.nextInt() ^ 0x7563d)));
            int current = counter;
            // Initially 92 * (1 + 92) % 2 == 0, so counter and step keep their values.
            if (current * (step + current) % modulus != 0) {
                Method method = Class.forName(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x75627), (char) (LaggedRandom.nextInt() ^ 0xe746d24e))).getMethod(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e11), (char) (WordStateRandom.nextInt() ^ 0x9c699732)), (Class<?>[]) null);
                Object result;
                try {
                    result = method.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) result;
                step = 22;
            }
            // both checks below use the values read here
            int savedCounter = counter;
            int savedStep = step;
            // threshold starts at 0, so with the initial values (92 + 1) * 92 % 2 == 0 matches it
            // and the block is skipped.
            if ((savedCounter + savedStep) * savedCounter % modulus != threshold) {
                // counter becomes 58, but the check below still uses savedCounter.
                counter = 58;
                Method method = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d259), (char) (LaggedRandom.nextInt() ^ 0xe746d201), (char) (LaggedRandom.nextInt() ^ 0xe746d249))).getMethod(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c6997e0), (char) (WordStateRandom.nextInt() ^ 0x9c6997f1), (char) (LaggedRandom.nextInt() ^ 0xe746d248)), (Class<?>[]) null);
                Object result;
                try {
                    result = method.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Only threshold changes here; the stored result is what later calls compare
                // against.
                threshold = (Integer) result;
            }
            // Repeats the earlier product test on the saved values, so an update made inside the
            // previous block does not affect it.
            if (savedCounter * (savedStep + savedCounter) % modulus != 0) {
                Method method = Class.forName(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e52), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee2))).getMethod(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c69975a), (char) (LaggedRandom.nextInt() ^ 0xe746d242)), (Class<?>[]) null);
                Object result;
                try {
                    result = method.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                counter = (Integer) result;
                step = 45;
            }
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            // Decrypts the whole array at once; data must match the cipher's padding and block
            // rules or doFinal throws.
            return cipher.doFinal(data);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Returns a stream that decrypts in as it is read; in is handed to CipherInput rather than
     * read here.
     */
    public static InputStream decryptStream(InputStream in, byte[] key, byte[] iv)
            throws IOException
    {
        try
        {
            IvParameterSpec ivSpec;
            SecretKeySpec secretKeySpec;
            try
            {
                ivSpec = new IvParameterSpec(iv);
                // Any exception from building the specs is turned into an IOException that carries
                // the original message.
                secretKeySpec = new SecretKeySpec(key, StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185eda), (char) (SeedMixRandom.nextInt() ^ 0x7563c)));
            }
            catch (Exception e)
            {
                throw new IOException(e.getMessage());
            }
            int current = counter;
            // Computed before the reflective call, using the counter and step values current at
            // that point.
            int product = current * (step + current);
            Method method = Class.forName(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c699705), (char) (WordStateRandom.nextInt() ^ 0x9c699735))).getMethod(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e1d), (char) (WordStateRandom.nextInt() ^ 0x9c69970e), (char) (0x7563c ^ SeedMixRandom.nextInt())), (Class<?>[]) null);
            Object result;
            try
            {
                result = method.invoke(null, (Object[]) null);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            // The divisor comes from the reflective call, so a zero result throws
            // ArithmeticException, which the outer catch rethrows.
            if (product % ((Integer) result).intValue() != 0) {
                Method counterMethod = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d259), (char) (SeedMixRandom.nextInt() ^ 0x75603), (char) (SeedMixRandom.nextInt() ^ 0x75638))).getMethod(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x75691), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee3)), (Class<?>[]) null);
                Object counterResult;
                try
                {
                    counterResult = counterMethod.invoke(null, (Object[]) null);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                // counter and step are both replaced from two separate reflective calls, and step
                // is not set to a literal.
                counter = (Integer) counterResult;
                Method stepMethod = Class.forName(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185eb9), (char) (WordStateRandom.nextInt() ^ 0x9c69976a), (char) (LaggedRandom.nextInt() ^ 0xe746d24e))).getMethod(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e7c), (char) (SeedMixRandom.nextInt() ^ 0x7563a)), (Class<?>[]) null);
                Object stepResult;
                try
                {
                    stepResult = stepMethod.invoke(null, (Object[]) null);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                step = (Integer) stepResult;
            }
            int seed;
            try
            {
                // Taken from the generator here and XORed below to form the first char of the
                // transformation name.
                seed = SeedMixRandom.nextInt();
            }
            catch (Exception e)
            {
                throw new IOException(e.getMessage());
            }
            int cipherKey = seed ^ 0x75627;
            int latest = counter;
            Method checkMethod = Class.forName(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d2b8), (char) (LaggedRandom.nextInt() ^ 0xe746d24d))).getMethod(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d2b9), (char) (LaggedRandom.nextInt() ^ 0xe746d28b), (char) (WordStateRandom.nextInt() ^ 0x9c699732)), (Class<?>[]) null);
            Object checkResult;
            try
            {
                checkResult = checkMethod.invoke(null, (Object[]) null);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            // The reflective result stands in for step in this product, and modulus is the
            // divisor.
            if (latest * (((Integer) checkResult).intValue() + latest) % modulus != 0) {
                Method counterMethod = Class.forName(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d23e), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee6))).getMethod(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e7e), (char) (0x9c699735 ^ WordStateRandom.nextInt()), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee5)), (Class<?>[]) null);
                Object counterResult;
                try
                {
                    counterResult = counterMethod.invoke(null, (Object[]) null);
                }
                catch (InvocationTargetException e)
                {
                    throw e.getCause();
                }
                counter = (Integer) counterResult;
                // step is fixed at 78 whenever counter was reloaded.
                step = 78;
            }
            char first = (char) cipherKey;
            try
            {
                Cipher cipher = Cipher.getInstance(StringDecoder.decodePair("", first, (char) (0xe746d24e ^ LaggedRandom.nextInt())));
                // two() returns 2, which is the value of Cipher.DECRYPT_MODE, so the cipher is set
                // up for decryption.
                cipher.init(two(), secretKeySpec, ivSpec);


                /*
                 * 1. 返回：解密好之后的输入流
                 * 2. 参数：
                 *    a. 输入流，需要输入一个加密后的流
                 *    b. 解密器，读取之前用它解密
                 */
                return new CipherInput(in, cipher);
            }
            catch (Exception e)
            {
                throw new IOException(e.getMessage());
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    // state checked and updated by the reflective lookups above
    public static int counter = 92;

    /**
     * Added to counter in each product check; the methods overwrite it with literals or with
     * reflective results.
     */
    public static int step = 1;

    /**
     * Divisor for most of the remainder checks; it is 2 unless other code changes it.
     */
    public static int modulus = 2;

    /**
     * Defaults to 0; decrypt compares a product remainder against it and replaces it from a
     * reflective call.
     */
    public static int threshold;

    public static int sixtyOne() {
        return 61;
    }

    /**
     * Supplies the cipher mode in decryptStream.
     */
    public static int two() {
        return 2;
    }

    public static int one() {
        return 1;
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked at runtime, so checked exceptions pass
        // through without being declared or wrapped.
        throw (T) thrown;
    }


}
