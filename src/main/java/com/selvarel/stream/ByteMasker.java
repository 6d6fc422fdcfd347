/*
 * XORs value into each byte of data whose index bit is set in mask.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public class ByteMasker {

	public static void xorMasked(byte[] data, byte value, long mask) {
		for (int i = 0; i < data.length; i++) {
			// 1L << i wraps at 64, so index 64 reuses bit 0.
			if ((mask & (1L << i)) != 0) {
				data[i] ^= value;
			}
		}
	}
	
}
