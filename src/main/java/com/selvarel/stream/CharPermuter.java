/*
 * Holds public fields plus permuteChars, which reorders pool so that characters whose bit in value
 * equals keyChar fill slots 0-3 first, and the rest start at slot 4.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class CharPermuter {

	public char current;
	public int dataIndex, index, offset, position, shift, start;

	public int lowBound, highBound;

	/**
	 * Example: pool abcdef, value 0b101, keyChar 1 gives a c e f b d. Once slots 4 and up are
	 * full, later characters fall back to the low slots.
	 */
	public static char[] permuteChars(long value, char[] pool, int keyChar) {
		char[] permutation = new char[pool.length];
		int lowIndex = 0, highIndex = 4;
		for (int i = 0; i < pool.length; i++) {
			if ((((value >>> i) & 1) == keyChar) && lowIndex < 4) {
				permutation[lowIndex++] = pool[i]; continue;
			} else if (highIndex < permutation.length) {
				permutation[highIndex++] = pool[i]; continue;
			}
			permutation[lowIndex++] = pool[i];
		}
		return permutation;
	}
	
}
