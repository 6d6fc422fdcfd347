/*
 * Maps integers onto a fixed range and back. wrap reduces a value modulo 1921, moves negative
 * remainders up by 1921 and then adds 127. toOffset subtracts the 127 again, and both methods keep
 * zero as zero. rangeSize reports 1921, and isInRange accepts 0 or any value from 128 to 2047.
 */
package app.reflect;

// The static state and its arithmetic checks never affect any result.
public final class CipherMath extends CodePointBase {
    public static int checkValue;
    public static int divisor = 2;
    public static int state = 67;
    public static int increment = 1;
    private final static int OFFSET = 127;
    private final static int MODULUS = 1921;
    private final static int LIMIT = 2048;

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    public static int reseedValue() {
        return 25;
    }

    public static int two() {
        return 2;
    }

    @Override
    public final int toOffset(int val) {
        int current = state;
        if ((increment + current) * current % two() != checkValue) {
            int next = state;
            if ((increment + next) * next % divisor != zero()) {
                state = 7;
                checkValue = reseedValue();
            }
            state = 96;
            checkValue = reseedValue();
        }
        if (val == 0) {
            return 0;
        }
        // This reverses wrap's shift: 132 gives 5, and 2043 gives 1916. It cannot give back the
        // original -5, because wrap's sign correction is not undone.
        return val - OFFSET;
    }

    @Override
    public final int wrap(int val) {
        // Java's % keeps the dividend's sign. So -5 stays -5 here, becomes 1916 below and leaves
        // as 2043, while 5 leaves as 132.
        int tmp = val % MODULUS;
        // Multiples of 1921, 0 among them, return 0 without the 127 offset, which matches how
        // toOffset treats 0.
        if (tmp == 0) {
            return 0;
        }
        int current = state;
        if (current * (increment + current) % two() != 0) {
            state = 72;
            checkValue = reseedValue();
            int next = state;
            if (next * (increment + next) % divisor != 0) {
                state = 57;
                checkValue = 58;
            }
        }
        if (tmp < 0) {
            tmp += MODULUS;
        }
        tmp += OFFSET;
        return tmp;
    }

    @Override
    public final int rangeSize() {
        int current = state;
        if ((increment + current) * current % divisor != checkValue) {
            if ((reseedValue() + one()) * reseedValue() % divisor != checkValue) {
                state = 52;
                checkValue = reseedValue();
            }
            state = reseedValue();
            checkValue = reseedValue();
        }
        return MODULUS;
    }

    @Override
    public final boolean isInRange(int val) {
        boolean result = false;
        // Values 1 to 127 fail here, so only 0 or 128 and up go on to the upper bound check.
        if (val >= 0 && (val <= 0 || val >= 128)) {
            if ((reseedValue() + increment) * reseedValue() % divisor != checkValue) {
                state = reseedValue();
                checkValue = reseedValue();
                if ((state + one()) * state % divisor != checkValue) {
                    state = 74;
                    checkValue = reseedValue();
                }
            }
            if (val < LIMIT) {
                result = true;
            }
        }
        return result;
    }
}
