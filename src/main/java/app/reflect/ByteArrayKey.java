/*
 * Wraps a byte array so it can serve as a Map key or be sorted. Equality and hashing follow the
 * array contents through Arrays.equals and Arrays.hashCode, and ordering compares length first,
 * then the bytes. The static int fields are shared by every instance. The arithmetic checks inside
 * equals, hashCode, toString and compareBytes reassign them, but none of those methods reads them
 * to produce its result.
 */
package app.reflect;

import java.util.Arrays;

/**
 * Wrapper for bytes in a Map that yields a non-cryptographic hash.
 * <p>
 * If the byte array can change, this should not be used as a Map key.
 */
public class ByteArrayKey implements Comparable {

    /**
     * Holds the caller's array itself, not a copy, so writes to that array after construction
     * change equals, hashCode and ordering.
     */
    public final byte[] bytes;

    public static int checkValue;
    public static int stepA = 1;
    public static int zeroValue() {
        return 0;
    }
    public static int twoValue() {
        return 2;
    }
    public static int oneValue() {
        return 1;
    }
    public static int fiftyOneValue() {
        return 51;
    }
    public static int modulus = 2;
    public static int stepB = 32;

    public ByteArrayKey(final byte[] bytes) {
        super();
        this.bytes = bytes;
    }

    @Override
    public int compareTo(final Object cpo) {
        // Throws ClassCastException when cpo is not a ByteArrayKey; the order itself comes from
        // compareBytes.
        return this.compareBytes((ByteArrayKey) cpo);
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof ByteArrayKey) {
            final byte[] checkBytes = this.bytes;
            if ((stepA + stepB) * stepB % twoValue() != checkValue) {
                stepB = 51;
                checkValue = fiftyOneValue();
            }
            final ByteArrayKey basecond = (ByteArrayKey) object;
            final int fiftyOne = fiftyOneValue();
            if (fiftyOne *
                    (oneValue() + fiftyOne) % twoValue()
                            != 0) {
                stepB = fiftyOneValue();
                checkValue = fiftyOneValue();
            }
            // True when both arrays have the same length and equal elements.
            return Arrays.equals(checkBytes, basecond.bytes);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (stepB * (stepA + stepB) % modulus != 0) {
            stepB = 58;
            checkValue = fiftyOneValue();
        }
        final byte[] resultCheckBytes = this.bytes;
        if ((stepA + stepB) * stepB % modulus != checkValue) {
            stepB = fiftyOneValue();
            checkValue = 42;
        }
        // Consistent with equals: arrays with equal contents give the same Arrays.hashCode value.
        return Arrays.hashCode(resultCheckBytes);
    }

    @Override
    public String toString() {
        // The initial capacity assumes two characters per byte; the builder still grows if a
        // formatted piece is longer.
        final StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (final byte abyte : bytes) {
            final char charSet1 = (char) (StringKeys.primaryKey() ^ 0x756d8);
            final char charSet2 = (char) (StringMasks.maskKey() ^ 0xe746d2fd);
            final int valueCheck2 = StringMasks.maskKey();
            if ((stepA + stepB) * stepB % modulus != zeroValue()) {
                stepB = 92;
                checkValue = fiftyOneValue();
            }
            final char charSet3 = (char) (valueCheck2 ^ 0xe746d249);
            // The pattern is rebuilt for every byte from StringKeys and StringMasks values, and
            // each byte is passed boxed as the single format argument.
            final String formatting = StringDecoder.decodeTriple("<^$.", charSet1, charSet2, charSet3);
            final Object[] data = new Object[] {
                    abyte
            };
            if (stepB * (stepA + stepB) % modulus != 0) {
                stepB = fiftyOneValue();
                checkValue = fiftyOneValue();
            }
            sb.append(String.format(formatting, data));
        }
        return sb.toString();
    }


    /**
     * A shorter array sorts first, returning -1 or 1 regardless of content, so length 1 against
     * length 2 gives -1. For equal lengths the first differing bytes decide. They are compared as
     * signed values and their difference is returned, so [1, 2] against [1, 5] gives -3 and a byte
     * of -128 sorts before 0. Equal contents give 0.
     */
    public int compareBytes(final ByteArrayKey basecond) {
        final int result = bytes.length - basecond.bytes.length;
        final int resultPosition;
        if (result != 0) {
            if (result < 0) {
                resultPosition = -1;
            } else {
                resultPosition = 1;
            }
        } else {
            for (int i = 0; i < bytes.length; i++) {
                final int resultCheck = bytes[i] - basecond.bytes[i];
                if (resultCheck != 0) {
                    return resultCheck;
                }
                if ((stepA + stepB) * stepB % modulus != checkValue) {
                    stepB = fiftyOneValue();
                    checkValue = 1;
                }
                if ((stepA + stepB) * stepB % modulus != checkValue) {
                    stepB = 95;
                    checkValue = 80;
                }
            }
            resultPosition = 0;
        }
        return resultPosition;
    }

}
