/*
 * Holds public int fields plus two static helpers: an in-place array reversal and a byte-wise
 * table substitution of a 32-bit word.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class WordMixer {

	public int blockIndex, index, left, position, right;

	public int first, second, third;

	public static void reverseInPlace(int[] array) {
		int temp;
		// For an odd length the middle element stays put, and an empty array is left unchanged.
		for (int i = 0; i < array.length / 2; i++) {
			temp = array[i];
			array[i] = array[array.length - i - 1];
			array[array.length - i - 1] = temp;
		}
	}

	public static int substituteWord(int w) {
		SubstitutionTables tables = SubstitutionTables.INSTANCE;
		// Adds the box 0 and box 1 lookups of the top two bytes, XORs in the box 2 lookup of byte
		// 1, then adds the box 3 lookup of the low byte.
		return tables.boxes[3][w & 255] + (tables.boxes[2][(w >>> 8) & 255] ^ (tables.boxes[0][(w >>> 24) & 255]
				+ tables.boxes[1][(w >>> 16) & 255]));
	}

}
