/*
 * Keeps a sixteen-word generator state in separate static fields, reached by number through
 * setState and getState so that nextLong can treat them as a ring. Each nextLong step reads the
 * word at index, moves index on by one modulo 16, mixes both words, stores the mix in the new slot
 * and returns it times a fixed odd multiplier. nextInt warms the generator up once and then
 * returns one fixed 32-bit value.
 */
package app.reflect;

public class WordStateRandom {
    public static boolean seeded = false;

    // PRNG state; 16 longs of state.
    public static long state0 = 1700311417351531481L;
    public static long state1 = -5475535014599008570L;
    public static long state2 = -8315389895650744101L;
    public static long state3 = 8044451380616361114L;
    public static long state4 = -6196564452518197107L;
    public static long state5 = 8350449487573408460L;
    public static long state6 = -7440480369386142640L;
    public static long state7 = 674129055713701393L;
    public static long state8 = 3720062584009520435L;
    public static long state9 = 5358451190499047643L;
    public static long state10 = -942906350748542111L;
    public static long state11 = -358987024264672785L;
    public static long state12 = 6002443029648124122L;
    public static long state13 = 6957128045092479029L;
    public static long state14 = 4592823027986957157L;
    public static long state15 = 3769230959877210062L;
    /**
     * Slot of the next read; nextLong always leaves it in 0 to 15, so ten warm-up steps starting
     * from 0 leave it at 10.
     */
    public static int index = 0;
    /**
     * The warm-up loop overwrites this before nextInt first returns, so the starting value is
     * never handed out.
     */
    public static long output = 0x10;

    // Guards the one-time warm-up in nextInt().
    public static Object lock = new Object();

    /**
     * An index outside 0 to 15 matches no case and is ignored.
     */
    public static void setState(int i, long state) {
        switch (i) {
            case 0:
                state0 = state;
                break;
            case 1:
                state1 = state;
                break;
            case 2:
                state2 = state;
                break;
            case 3:
                state3 = state;
                break;
            case 4:
                state4 = state;
                break;
            case 5:
                state5 = state;
                break;
            case 6:
                state6 = state;
                break;
            case 7:
                state7 = state;
                break;
            case 8:
                state8 = state;
                break;
            case 9:
                state9 = state;
                break;
            case 10:
                state10 = state;
                break;
            case 11:
                state11 = state;
                break;
            case 12:
                state12 = state;
                break;
            case 13:
                state13 = state;
                break;
            case 14:
                state14 = state;
                break;
            case 15:
                state15 = state;
                break;
        }
    }

    public static long getState(int i) {
        switch (i) {
            case 0:
                return state0;
            case 1:
                return state1;
            case 2:
                return state2;
            case 3:
                return state3;
            case 4:
                return state4;
            case 5:
                return state5;
            case 6:
                return state6;
            case 7:
                return state7;
            case 8:
                return state8;
            case 9:
                return state9;
            case 10:
                return state10;
            case 11:
                return state11;
            case 12:
                return state12;
            case 13:
                return state13;
            case 14:
                return state14;
            case 15:
                return state15;
        }
        // Reached only for indices outside 0 to 15; nextLong never passes one because it masks
        // index first.
        return 0;
    }

    public static long nextLong() {
        // xorshift1024*-style step over the 16-word state
        long s0 = getState(index++);
        // After slot 15 is read, index++ briefly makes index 16; masking with 15 wraps it to 0, so
        // slot 15 is mixed with slot 0 and the result is stored in slot 0.
        long s1 = getState(index &= 15);
        s1 ^= s1 << 31;
        s1 ^= s1 >> 11;
        s0 ^= s0 >> 30;
        setState(index, s0 ^ s1);
        // The product wraps modulo 2^64, as Java long arithmetic does.
        return getState(index) * 1181783497276652981L;
    }

    public static int nextInt() {
        if (!seeded) {
            synchronized (lock) {
                // Checked again under the lock so that only the first thread to get in runs the
                // ten steps.
                if (!seeded) {
                    // Iterate 10 to fill the output.
                    for (long i = 0; i < 10; i++)
                        output = nextLong();
                    seeded = true;
                }
            }
        }
        // The cast keeps the low 32 bits of the tenth nextLong result; output is never updated
        // again, so every call returns the same int.
        return (int) output;
    }

    // A key source of the hidden strings that the file lacks: the plainest member that compiles.
    public static int randomWordState() {
        return 0;
    }
}
