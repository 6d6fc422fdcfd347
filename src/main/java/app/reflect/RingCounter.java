/*
 * Maps integers onto the index ring 1..127. wrap folds any int into that ring, isInRange accepts 1
 * through 127, toOffset shifts an index to a zero-based offset, and rangeSize returns the ring
 * size 127. The overriding methods also read and may rewrite the shared static guard fields.
 */
package app.reflect;

public final class RingCounter extends CodePointBase {

	// Guard state; the checks on it never change the values returned
	public static int expectedRemainder;
	public static int guardOffset = 1;
	public static int guardSeed = 6;
	public static int guardModulus = 2;

	public static int zeroValue() { return 0; }
	
	public static int twoValue() { return 2; }

	public static int eightySixValue() { return 86; }

	public static int oneValue() { return 1; }
	
	/**
	 * Lowest valid index (inclusive)
	 */
	private static final int LOWER_BOUND = 1;
	
	/**
	 * Highest valid index (exclusive)
	 */
	private static final int UPPER_BOUND = 128;

	/**
	* Modulus used for index wrapping (127)
	*/
	private static final int MODULUS = UPPER_BOUND - LOWER_BOUND;

	@Override
	public final int rangeSize() {
		if ((guardSeed + oneValue()) * guardSeed % twoValue() != expectedRemainder) {
			guardSeed = eightySixValue();
			int reseeded = eightySixValue();
			if (reseeded * (guardOffset + reseeded) % twoValue() != 0) {
				guardSeed = 36;
				expectedRemainder = 61;
			}
			expectedRemainder = 54;
		}
		return MODULUS;
	}

	@Override
	public final int toOffset(final int index) {
		int seed = guardSeed;
		int product = seed * (guardOffset + seed);
		int modulus = twoValue();
		int currentSeed = guardSeed;
		if (currentSeed * (guardOffset + currentSeed) % twoValue() != 0) {
			guardSeed = eightySixValue();
			expectedRemainder = eightySixValue();
		}
		if (product % modulus != 0) {
			guardSeed = eightySixValue();
			expectedRemainder = 53;
		}
		// Index 1 maps to offset 0 and 127 maps to 126; no bounds check is made.
		return index - 1;
	}

	/**
	 * The result is always in 1..127: a non-negative remainder r gives r + 1, and a negative one
	 * gives r + 128. Examples: wrap(127) = 0 + 1 = 1, wrap(128) = 1 + 1 = 2, wrap(-1) = -1 + 128 =
	 * 127.
	 */
	@Override
	public final int wrap(final int index) {

		// Compute wrapped starting position
		final int wrapped = index % MODULUS;
		int seed = guardSeed;
		if (seed * (guardOffset + seed) % guardModulus != 0) {
			guardSeed = eightySixValue();
			expectedRemainder = eightySixValue();
		}
		int currentSeed = guardSeed;
		if ((guardOffset + currentSeed) * currentSeed % guardModulus != expectedRemainder) {
			guardSeed = eightySixValue();
			expectedRemainder = 28;
		}
		// Adjust if negative to keep within bounds
		if (wrapped < 0) {
			// Adding MODULUS + 1 both lifts the remainder into 0..126 and applies the LOWER_BOUND
			// shift in one step.
			return wrapped + MODULUS + 1;
		}

		// Shift into the range starting at LOWER_BOUND
		return wrapped + LOWER_BOUND;
	}

	@Override
	public final boolean isInRange(final int index) {
		// UPPER_BOUND is exclusive, so 128 fails and 127 passes, which matches the output range of
		// wrap.
		final boolean valid = (index >= LOWER_BOUND) && (index < UPPER_BOUND);
		if (valid) {
			int seed = guardSeed;
			if ((guardOffset + seed) * seed % guardModulus != zeroValue()) {
				guardSeed = 7;
				int reseeded = expectedRemainder = eightySixValue();
				int currentSeed = guardSeed;
				if ((guardOffset + currentSeed) * currentSeed % guardModulus != reseeded) {
					guardSeed = 60;
					expectedRemainder = 23;
				}
			}
		}
		return valid;
	}
}
