package com.selvarel.stream;

/**
 * Block cipher execution rounds abstraction.
 *
 * Provides a method to run block cipher encryption / decryption over a single
 * block of input data and reverses the order of the round keys if it is in
 * decrypt mode.
 */
public final class BlockCipherRounds {
    /**
     * rk is reversed in place for decryption and reversed back before returning, so callers see it
     * unchanged. It needs at least rounds + 2 entries when rounds + 2 <= rk.length, because the
     * last two entries whiten the output. Each row of t needs 256 entries.
     */
    public static void runRounds(int t0, int t1, boolean forEnc,
                                 int rounds, int[] rk, int[][] t, int[] output) {
        int i, tt0, tt1;

        if (!forEnc) {
            reverseKeyOrder(rk);
        }

        for (i = 0; i < rounds; ++i) {
            tt0 = t0 ^ rk[i];
            t0 = t[0][tt0 >>> 24] +
                    t[1][(tt0 >>> 16) & 0xff];
            t0 = (t[2][(tt0 >>> 8) & 0xff] ^ t0) +
                    t[3][tt0 & 0xff];
            // Swap halves: the new t1 is the keyed old t0, and the new t0 is the old t1 mixed with
            // the round function.
            tt1 = t1;
            t1 = tt0;
            t0 = tt1 ^ t0;
        }
        t0 ^= rk[rk.length-2];
        t1 ^= rk[rk.length-1];

        if (!forEnc) {
            reverseKeyOrder(rk);
        }

        // The halves are written swapped, which undoes the swap from the final round.
        output[0] = t1;
        output[1] = t0;
    }

    private static void reverseKeyOrder(int[] rk) {
        int i, tmp;
        for (i = 0; i < rk.length / 2; ++i) {
            tmp = rk[i];
            rk[i] = rk[rk.length - i - 1];
            rk[rk.length - i - 1] = tmp;
        }
    }
}
