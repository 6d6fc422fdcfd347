/*
 * Builds the AES S-box, its inverse, four inverse-column lookup tables and the round constants
 * once, in a static initializer, so that every later use sees filled arrays. expandKey uses these
 * tables to turn a 16-byte key into round keys in decryption order. splitToBytes is a separate
 * helper that breaks an int into 2-bit fields.
 */
package com.selvarel.stream;

/**
 * Single place to prepare all static tables
 */
public final class AesTables {
    static final byte[] invSBox = new byte[256];
    static final int[] te0 = new int[256];
    static final int[] te1 = new int[256];
    static final int[] te2 = new int[256];
    static final int[] te3 = new int[256];
    private static byte[] sBox = new byte[256];
    private static int[] rcon = new int[10];

    static {
        // x walks every nonzero field element by repeated multiplication by 3, while y tracks its
        // inverse, so each pass yields one inverse pair.
        byte x = 1, y = 1;
        do {
            // multiply x by (x+1)
            x ^= (byte)(x << 1) ^ ((x & 0x80) != 0 ? 0x1b : 0);
            // divide y by (x+1)
            y ^= (byte)(y << 1);
            y ^= (byte)(y << 2);
            y ^= (byte)(y << 4);
            y ^= (y & 0x80) != 0 ? 0x09 : 0;

            // The masked copy keeps the shifts free of sign bits; each OR pair is an 8-bit
            // rotation whose overflow is dropped by the byte cast.
            int yUnsigned = y & 0xff;
            sBox[x & 0xff] = ((byte)(y ^ 0x63 ^ (yUnsigned << 1 | (yUnsigned >> 7)) ^ (yUnsigned << 2 | (yUnsigned >> 6)) ^ (yUnsigned << 3 | (yUnsigned >> 5)) ^ (yUnsigned << 4 | (yUnsigned >> 4))));

            // x returns to 1 after 255 steps, once every nonzero value has been visited.
            if (x == 1) {
                break;
            }
        } while(true);
        // Zero has no inverse and is never visited by the walk, so its entry is set directly.
        sBox[0] = 0x63;

        for (int i = 0; i < 256; ++i) {
            invSBox[sBox[i]&0xff] = (byte)i;
            int u, v, w;
            // i multiplied by 2, 4 and 8 in GF(2^8)
            u = i << 1;
            if (u >= 0x100) {
                u ^= 0x11b;
            }
            v = u << 1;
            if (v >= 0x100) {
                v ^= 0x11b;
            }
            w = v << 1;
            if (w >= 0x100) {
                w ^= 0x11b;
            }
            // Packs i times 14, 9, 13 and 11 from the top byte down, stored at sBox[i]. For i = 1,
            // u = 2, v = 4 and w = 8, giving 0x0E090D0B. te1, te2 and te3 are te0 rotated right by
            // 8, 16 and 24 bits.
            te0[sBox[i]&0xff] = ((u ^ v ^ w) << 24) | ((w ^ i) << 16)
                    | ((w ^ i ^ v) << 8) | (w ^ i ^ u);
            te1[sBox[i]&0xff] = ((te0[sBox[i]&0xff] >>> 8) & 0xffffff)
                    | ((te0[sBox[i]&0xff] << 24) & 0xff000000);
            te2[sBox[i]&0xff] = ((te0[sBox[i]&0xff] >>> 16) & 0xffff)
                    | ((te0[sBox[i]&0xff] << 16) & 0xffff0000);
            te3[sBox[i]&0xff] = ((te0[sBox[i]&0xff] << 8) & 0xffffff00)
                    | ((te0[sBox[i]&0xff] >>> 24) & 0xff);
        }

        // Each constant doubles the last and is reduced by 0x11b on overflow. For example, 0x80
        // doubles to 0x100, which reduces to 0x1b. Each value sits in the top byte.
        int r = 1;
        rcon[0] = 0x01000000;
        for (int i = 1; i < 10; ++i) {
            r <<= 1;
            if (r >= 0x100) {
                r ^= 0x11b;
            }
            rcon[i] = r << 24;
        }
    }

    /**
     * Entry r[i][j] holds bits 8i+2j and 8i+2j+1 of value, taking the lowest byte first. For 0xE4,
     * r[0] is {0, 1, 2, 3} and the other rows are zeros.
     */
    public static byte[][] splitToBytes(int value) {
        byte[][] r = new byte[4][];
        for (int i = 0; i < 4; i++) {
            int word = value >>> (i << 3);
            r[i] = new byte[] {
                    (byte)(word & 0x3),
                    (byte)((word>>2) & 0x3),
                    (byte)((word>>4) & 0x3),
                    (byte)((word>>6) & 0x3),
            };
        }
        return r;
    }


    /**
     * Expand key for deciphering
     *
     * @param key Input key
     * @param rounds Rounds count
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        // Only 16-byte keys are accepted. rcon supplies one constant per four-word group, so
        // rounds must be 1 to 10, or an ArrayIndexOutOfBoundsException follows.
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }

        int[] w = new int[(rounds + 1) * 4];
        for (int i = 0, j = 0; i < 4; ++i) {
            // Big-endian packing; the unmasked top byte is safe because its sign bits shift out.
            w[i] = (key[j++] << 24) |
                    ((key[j++] & 0xff) << 16) |
                    ((key[j++] & 0xff) << 8) |
                    (key[j++] & 0xff);
        }

        int r = 0;
        int t = 0;
        // rc counts down to the next group start, where the previous word is rotated left by a
        // byte, substituted and XORed with the next rcon.
        for (int i = 4, rc = 0; i < w.length; ++i) {
            t = w[i - 1];
            if (rc == 0) {
                t = (sBox[(t >>> 16) & 0xff] << 24) |
                        ((sBox[(t >>> 8) & 0xff] & 0xff) << 16) |
                        ((sBox[t & 0xff] & 0xff) << 8) |
                        (sBox[t >>> 24] & 0xff);
                rc = 4;
                t = t ^ rcon[r++];
            }
            w[i] = w[i - 4] ^ t;
            --rc;
        }
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }

        // Reverses group order: the last round key comes first and the original key last, and both
        // stay unchanged.
        int[] decKey = new int[w.length];
        decKey[0] = w[rounds * 4];
        decKey[1] = w[rounds * 4 + 1];
        decKey[2] = w[rounds * 4 + 2];
        decKey[3] = w[rounds * 4 + 3];

        int j = 4, k = (rounds - 1) * 4;
        for (int i = 1; i < rounds; ++i) {
            t = w[k++];
            // Looking up te through sBox cancels the substitution, so each middle word gets only
            // the inverse column mix.
            decKey[j]     = te0[sBox[(t >>> 24) & 0xff] & 0xff] ^
                    te1[sBox[(t >>> 16) & 0xff] & 0xff] ^
                    te2[sBox[(t >>> 8) & 0xff] & 0xff] ^
                    te3[sBox[t & 0xff] & 0xff];
            t = w[k++];
            decKey[j + 1] = te0[sBox[(t >>> 24) & 0xff] & 0xff] ^
                    te1[sBox[(t >>> 16) & 0xff] & 0xff] ^
                    te2[sBox[(t >>> 8) & 0xff] & 0xff] ^
                    te3[sBox[t & 0xff] & 0xff];
            t = w[k++];
            decKey[j + 2] = te0[sBox[(t >>> 24) & 0xff] & 0xff] ^
                    te1[sBox[(t >>> 16) & 0xff] & 0xff] ^
                    te2[sBox[(t >>> 8) & 0xff] & 0xff] ^
                    te3[sBox[t & 0xff] & 0xff];
            t = w[k++];
            decKey[j + 3] = te0[sBox[(t >>> 24) & 0xff] & 0xff] ^
                    te1[sBox[(t >>> 16) & 0xff] & 0xff] ^
                    te2[sBox[(t >>> 8) & 0xff] & 0xff] ^
                    te3[sBox[t & 0xff] & 0xff];
            j += 4;
            // Net -4 per pass, stepping back one group. For rounds = 10, k runs from 36 down to 0
            // and j reaches 40.
            k -= 8;
        }

        decKey[j]     = w[k++];
        decKey[j + 1] = w[k++];
        decKey[j + 2] = w[k++];
        decKey[j + 3] = w[k];

        return decKey;
    }
}
