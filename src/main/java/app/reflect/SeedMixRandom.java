/*
 * Produces a single 32-bit value from a 64-bit seed that nextLong advances by a fixed step and
 * scrambles with shifts and multiplies. On the first call, nextInt runs ten nextLong steps under a
 * lock and keeps the last result; from then on it returns that result's low 32 bits without
 * advancing.
 */
package app.reflect;

public class SeedMixRandom {
    public static boolean initialized = false;
    public static long output = 1;
    public static long seed = 3199326647467095904L;

    // Guards the one-time warm-up in nextInt().
    public static Object lock = new Object();

    public static long nextLong() {
        seed = seed + -7046029254386353131L;

        // SplitMix64-style mixing of the advanced seed
        long s = seed;
        s = (s ^ (s >> 30)) * -4658895280553007687L;
        s = (s ^ (s >> 27)) * -7723592293110705685L;
        return s ^ (s >> 31);
    }

    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // Iterate 10 to fill the output.
                    for (long i = 0; i < 10; i++)
                        output = nextLong();
                    initialized = true;
                }
            }
        }
        return (int) output;
    }
}
