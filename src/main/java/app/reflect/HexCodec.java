/*
 * Converts between byte arrays and hex text. toHex looks up each nibble in a digit table built
 * once in the static initializer. fromHex turns each pair of characters into one byte through a
 * char-to-int converter found by reflection, and hexValue maps one hex character to its value. The
 * public static fields seedA, modulus, state and expected are shared mutable state that the
 * initializer and the conversion methods read and rewrite through arithmetic checks and reflective
 * calls that return int. Throwables, including those from reflected calls, are unwrapped and
 * rethrown unchecked via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {

    /**
     * The checks below have the form (seedA + state) * state % modulus. While seedA is odd and
     * modulus is 2, that product is even, so such checks yield 0.
     */
    public static int seedA = 1;
    public static int modulus = 2;
    public static int state;
    /**
     * Stays 0 until the static initializer or a failed check assigns it, and several checks
     * compare against it.
     */
    public static int expected;

    // Hex digit table, decoded when the class is loaded.
    private static final char[] digits;

    static {
        try {
            // state must be set before it is read two lines below. With seedA 1 the product is (1
            // + 23) * 23 = 552.
            state = 23;
            char[] table = StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d211), (char) (LaggedRandom.nextInt() ^ 0xe746d24a)).toCharArray();
            int current = state;
            int product = (seedA + current) * current;
            Method method = Class.forName(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997cc), (char) (LaggedRandom.nextInt() ^ 0xe746d24d)))
                    .getMethod(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e7a), (char) (SeedMixRandom.nextInt() ^ 0x7563e)), null);
            Object o;
            try {
                // Both arguments are null because the target is a static method with no
                // parameters. Its result must be an Integer or the cast below throws
                // ClassCastException.
                o = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the caller see the exception the reflected method threw, not the
                // reflection wrapper.
                throw e.getCause();
            } catch (Exception e) {
                throw e;
            }
            // A result of 0 makes the remainder throw ArithmeticException, so class initialization
            // fails.
            if (product % ((Integer) o).intValue() != expected) {
                state = 46;
                expected = 81;
            }
            // digits is assigned only after every step above succeeds, and any throw leaves the
            // class uninitialized.
            digits = table;
        } catch (Throwable t) {
            // When a throwable escapes a static initializer, the JVM wraps it in
            // ExceptionInInitializerError unless it is already an Error.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the string two characters at a time, high digit first. An empty string gives an empty
     * array, an odd length fails at charAt(i + 1) with StringIndexOutOfBoundsException, and null
     * fails at hex.length().
     */
    public static byte[] fromHex(String hex) {
        try {
            int len = hex.length();
            byte[] out = new byte[len / 2];
            int i = 0;
            while (i < len) {
                Object[] args = new Object[1];
                char first = hex.charAt(i);
                // Digit conversion is resolved reflectively at run time.
                Method converter = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d202), (char) (SeedMixRandom.nextInt() ^ 0x756c9), (char) (SeedMixRandom.nextInt() ^ 0x75638)))
                        .getDeclaredMethod(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c699790), (char) (LaggedRandom.nextInt() ^ 0xe746d2f6), (char) (LaggedRandom.nextInt() ^ 0xe746d248)), char.class);
                args[0] = first;
                Object o;
                try {
                    // The receiver is null because the method is static, and the boxed char in
                    // args is unboxed for its char parameter.
                    o = converter.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int hi = (Integer) o;
                int current = state;
                // Under seedA 1 and modulus 2 the left side is 0 (for state 23 it is 552 % 2), so
                // the branch is taken exactly when expected is not 0.
                if ((seedA + current) * current % modulus != expected) {
                    state = 14;
                    Method method = Class.forName(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d25a), (char) (SeedMixRandom.nextInt() ^ 0x7563b)))
                            .getMethod(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d261), (char) (WordStateRandom.nextInt() ^ 0x9c699733)), null);
                    Object o1;
                    try {
                        o1 = method.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    expected = (Integer) o1;
                }
                Object[] args1 = new Object[1];
                char second = hex.charAt(i + 1);
                Method converter1 = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d23e), (char) (WordStateRandom.nextInt() ^ 0x9c69974f), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee1)))
                        .getDeclaredMethod(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e1f), (char) (WordStateRandom.nextInt() ^ 0x9c699735)), char.class);
                args1[0] = second;
                Object o1;
                try {
                    o1 = converter1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int lo = (Integer) o1;
                // Worked example: for "af", converter results of 10 and 15 give 10 * 16 + 15 =
                // 175, which the byte cast stores as -81.
                out[i / 2] = (byte) ((hi * 16) + lo);
                i += 2;
                try {
                    while (true) {
                        // new int[-1] throws NegativeArraySizeException on the first pass, so the
                        // loop ends at once and control moves to the catch.
                        int[] runTimeException = new int[-1];
                    }
                } catch (Exception e) {
                    try {
                        while (true) {
                            int[] runTimeException = new int[-1];
                        }
                    } catch (Exception e1) {
                        int current1 = state;
                        // n * (n + seedA) is even for any int n while seedA is odd, and this still
                        // holds after overflow because wrap-around keeps the low bit. So the
                        // remainder by 2 is 0.
                        if (current1 * (seedA + current1) % modulus != 0) {
                            state = 61;
                            seedA = 61;
                        }
                        try {
                            // throw null raises NullPointerException, which the empty catch
                            // absorbs. The outer loop then goes on to the next pair.
                            throw null;
                        } catch (Exception e2) {
                        }
                    }
                }
            }
            return out;
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions from reflection leave fromHex even though
            // fromHex does not declare them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Appends two characters per byte, high nibble first. An empty array yields an empty string,
     * and a null array throws NullPointerException at data.length.
     */
    public static String toHex(byte[] data) throws Throwable {
        StringBuilder sb = new StringBuilder(data.length * 2);

        for (byte b : data) {
            char[] table = digits;
            // >> binds tighter than &, so this is (b >> 4) & 0xf, and the mask removes sign
            // extension. For example, byte -81 gives -6 & 0xf = 10, and b & 0xf gives 15, so
            // digits needs at least 16 entries.
            sb.append(table[b >> 4 & 0xf]);
            sb.append(table[b & 0xf]);
            int current = state;
            // Same parity check as in fromHex: its result is 0 while seedA is odd and modulus is
            // 2.
            if (current * (seedA + current) % modulus != 0) {
                state = 84;
                Method method = Class.forName(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x756a9), (char) (WordStateRandom.nextInt() ^ 0x9c699735)))
                        .getMethod(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e91), (char) (WordStateRandom.nextInt() ^ 0x9c699798), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee2)), null);
                Object o;
                try {
                    o = method.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expected = (Integer) o;
            }
        }
        int current = state;
        if ((seedA + current) * current % modulus != expected) {
            state = 23;
            Method method = Class.forName(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e5e), (char) (SeedMixRandom.nextInt() ^ 0x75638)))
                    .getMethod(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d25e), (char) (WordStateRandom.nextInt() ^ 0x9c699738)), null);
            Object o;
            try {
                o = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expected = (Integer) o;
        }
        // The text is complete before the last check, which can change only state and expected,
        // not the returned string.
        String string2 = sb.toString();
        int current1 = state;
        if ((seedA + current1) * current1 % modulus != expected) {
            Method method = Class.forName(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e82), (char) (LaggedRandom.nextInt() ^ 0xe746d249)))
                    .getMethod(StringDecoder.decodeTriple("", (char) (WordStateRandom.nextInt() ^ 0x9c699793), (char) (XorShiftRandom.nextInt() ^ 0x7f185e06), (char) (WordStateRandom.nextInt() ^ 0x9c699737)), null);
            Object o;
            try {
                o = method.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            state = (Integer) o;
            expected = 46;
        }
        return string2;
    }

    /**
     * Returns 0-9 for '0'-'9', 10-15 for 'A'-'F' and 'a'-'f', and -1 otherwise. Any character from
     * 'A' upward first passes through reflective calls that overwrite state.
     */
    private static int hexValue(char c) throws Throwable {
        if ('0' <= c && c <= '9') {
            // c - 48 equals c - '0', so '7' gives 7.
            return c - 48;
        }
        if ('A' <= c) {
            int divisor = 5;
            try {
                while (true) {
                    // Dividing by zero throws ArithmeticException on the first pass, so each such
                    // loop only jumps into its catch block.
                    divisor /= 0;
                }
            } catch (Exception e) {
                Method method = Class.forName(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185ef5), (char) (SeedMixRandom.nextInt() ^ 0x75637)))
                        .getMethod(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185ea8), (char) (LaggedRandom.nextInt() ^ 0xe746d21f), (char) (WordStateRandom.nextInt() ^ 0x9c699736)), null);
                Object o;
                try {
                    o = method.invoke(null, null);
                } catch (InvocationTargetException e1) {
                    throw e1.getCause();
                }
                state = (Integer) o;
                try {
                    while (true) {
                        divisor /= 0;
                    }
                } catch (Exception e1) {
                    state = 58;
                    try {
                        while (true) {
                            divisor /= 0;
                        }
                    } catch (Exception e2) {
                        Method method1 = Class.forName(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d2aa), (char) (SeedMixRandom.nextInt() ^ 0x75699), (char) (WordStateRandom.nextInt() ^ 0x9c699736)))
                                .getMethod(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x7561a), (char) (XorShiftRandom.nextInt() ^ 0x7f185ece), (char) (LaggedRandom.nextInt() ^ 0xe746d248)), null);
                        Object o1;
                        try {
                            o1 = method1.invoke(null, null);
                        } catch (InvocationTargetException e3) {
                            throw e3.getCause();
                        }
                        state = (Integer) o1;
                        // Only 'A' to 'F' return here. Characters above 'F' fall through to the
                        // lowercase test once the catch blocks end.
                        if (c <= 'F') {
                            int current = state;
                            if ((seedA + current) * current % modulus != expected) {
                                Method method2 = Class.forName(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x756fe), (char) (WordStateRandom.nextInt() ^ 0x9c699793), (char) (LaggedRandom.nextInt() ^ 0xe746d24a)))
                                        .getMethod(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997dc), (char) (WordStateRandom.nextInt() ^ 0x9c699737)), null);
                                Object o2;
                                try {
                                    o2 = method2.invoke(null, null);
                                } catch (InvocationTargetException e3) {
                                    throw e3.getCause();
                                }
                                state = (Integer) o2;
                                expected = 63;
                            }
                            // 'A' is 65, so 'A' gives 10 and 'F' gives 15.
                            return c - 55;
                        }
                    }
                }
            }
        }
        if ('a' <= c && c <= 'f') {
            // 'a' is 97, so 'a' gives 10 and 'f' gives 15.
            return c - 87;
        }
        // Reached by characters below '0', characters between '9' and 'A', and anything above 'F'
        // outside 'a' to 'f'.
        return -1;
    }

    /**
     * Returns the same constant as the initial value of modulus.
     */
    public static int modulusValue() {
        return 2;
    }

    /**
     * Returns the same constant that toHex writes to state inside its loop.
     */
    public static int stateValue() {
        return 84;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and not performed at run time, so a
        // checked throwable passes without being declared. The RuntimeException return type only
        // lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
