package app.reflect;

public class XorShiftRandom {
    public static boolean seeded = false;

    // PRNG state; 2 longs of state.
    public static long state0 = -6436050805865259843L;
    public static long state1 = 983072984495506271L;

    public static long output = 2;

    // Guards the one-time warm-up in nextInt().
    public static Object lock = new Object();

    // Uses an arithmetic shift, so this is not a pure bit rotation.
    public static long rotateLeft(final long x, int k) {
        return (x << k) | (x >> (64 - k));
    }

    public static long nextState() {
        final long s0 = state0;
        long s1 = state1;
        final long result = s0 + s1;

        s1 = s1 ^ s0;
        state0 = rotateLeft(s0, 55) ^ s1 ^ (s1 << 14);
        state1 = rotateLeft(s1, 36);

        return result;
    }

    public static int nextInt() {
        if (!seeded) {
            synchronized (lock) {
                if (!seeded) {
                    // Iterate 10 to fill the output.
                    for (long i = 0; i < 10; i++)
                        output = nextState();
                    seeded = true;
                }
            }
        }
        return (int) output;
    }

    // A key source of the hidden strings that the file lacks: the plainest member that compiles.
    public static int randomXorShift() {
        return 0;
    }
}
