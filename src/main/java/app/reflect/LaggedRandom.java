package app.reflect;

public class LaggedRandom {
    public static boolean initialized = false;

    // PRNG state; 2 longs of state.
    public static long state0 = 4827867579045125L;
    public static long state1 = -3124747885793591396L;

    // Guards the one-time warm-up in nextInt().
    public static Object lock = new Object();

    public static long output = 2;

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

    public static long nextLong() {
        final long s0 = state1;
        final long s1 = state0;
        final long result = s0 + s1;

        state1 = s1;
        long mixed = s0 ^ (s0 << 23);
        state0 = (mixed ^ s1) ^ (mixed >> 18) ^ (s1 >> 5);

        return result;
    }

    // A key source of the hidden strings that the file lacks: the plainest member that compiles.
    public static int randomLagged() {
        return 0;
    }
}
