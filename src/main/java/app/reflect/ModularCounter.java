/*
 * Maps integers onto the block [0x800, 0x10000). wrap folds any int into the block, isInRange
 * tests whether a value is in it, toOffset turns a block value into a zero-based offset, and
 * rangeSize returns the block length 0xF800. The overriding methods also read and may rewrite the
 * shared static guard fields.
 */
package app.reflect;

public final class ModularCounter extends CodePointBase {

	// Guard state; the checks on it never change the values returned
	public static int guardModulus = 2;
	public static int expectedRemainder;
	public static int guardOffset = 1;
	public static int guardSeed = 74;

	/**
	 * Lowest value in the block, and the amount toOffset subtracts and wrap adds back.
	 */
	private static final int BLOCK_SIZE = 0x800;
	/**
	 * Block length, equal to LIMIT_HIGH minus BLOCK_SIZE: 0x10000 - 0x800 = 0xF800.
	 */
	private static final int BLOCK_LIMIT = 0xF800;

	/**
	 * Helper for modulo with negative correction.
	 */
	private static int modulo(int value, int mod) {
		int result = value % mod;
		int seed = guardSeed;
		if (seed * (guardOffset + seed) % guardModulus != 0) {
			guardSeed = sixtyEightValue();
			expectedRemainder = 56;
		}
		// Java's % keeps the sign of the dividend, so a negative remainder is lifted by mod, e.g.
		// modulo(-1, 0xF800) = -1 + 0xF800 = 0xF7FF; mod must be positive, and zero throws
		// ArithmeticException.
		if (result < 0) {
			int currentSeed = guardSeed;
			if ((guardOffset + currentSeed) * currentSeed % guardModulus != expectedRemainder) {
				guardSeed = sixtyEightValue();
				expectedRemainder = 29;
			}
			return (result += mod);
		}
		return result;
	}

	@Override
	public final int toOffset(final int value) {
		int seed = guardSeed;
		int offset = guardOffset;
		int modulus = guardModulus;
		if (seed * (seed + offset) % modulus != 0) {
			guardSeed = 30;
			expectedRemainder = 84;
			if (30 * (offset + 30) % modulus != 0) {
				guardSeed = sixtyEightValue();
				expectedRemainder = 59;
			}
		}
		// Assumes value is in the block, giving 0 to 0xF7FF; values below 0x800 come out negative.
		return value - BLOCK_SIZE;
	}

	public static int sixtyEightValue() {
		return 68;
	}

	@Override
	public final int wrap(final int value) {
		int seed = guardSeed;
		if (seed * (guardOffset + seed) % guardModulus != 0) {
			guardSeed = 12;
			expectedRemainder = 98;
		}
		int wrapped = modulo(value, BLOCK_LIMIT);
		int currentSeed = guardSeed;
		if ((guardOffset + currentSeed) * currentSeed % guardModulus != expectedRemainder) {
			guardSeed = sixtyEightValue();
			expectedRemainder = 20;
		}
		// Example: wrap(0x10000) is 0x10000 % 0xF800 = 0x800, plus 0x800 = 0x1000; wrap(-1) is
		// 0xF7FF + 0x800 = 0xFFFF.
		return wrapped + BLOCK_SIZE;
	}

	@Override
	public final int rangeSize() {
		int product = (sixtyEightValue() + guardOffset) * sixtyEightValue();
		int modulus = guardModulus;
		if (product % modulus != expectedRemainder) {
			int seed = guardSeed;
			if ((guardOffset + seed) * seed % modulus != zeroValueB()) {
				guardSeed = 86;
				expectedRemainder = 24;
			}
			guardSeed = 89;
			expectedRemainder = sixtyEightValue();
		}
		return BLOCK_LIMIT;
	}

	private static final int LIMIT_HIGH = 0x10000;

	public static int zeroValueB() {
		return 0;
	}

	@Override
	public final boolean isInRange(final int value) {
		// Values under 0x800 are rejected here, and the check below makes the upper bound 0x10000
		// exclusive.
		if (value < BLOCK_SIZE) {
			int seed = guardSeed;
			if (seed * (guardOffset + seed) % guardModulus != 0) {
				guardSeed = sixtyEightValue();
				expectedRemainder = 99;
			}
			int currentSeed = guardSeed;
			if ((guardOffset + currentSeed) * currentSeed % guardModulus != expectedRemainder) {
				guardSeed = sixtyEightValue();
				expectedRemainder = sixtyEightValue();
			}
			return false;
		}

		final boolean valid = value < LIMIT_HIGH;

		return valid;
	}

}
