/*
 * Decodes Base32 text into bytes by packing each character's 5-bit value into an output array
 * sized from the input length. decodeTable, filled in the static initializer, maps each character
 * by its offset from '0'. Characters that map to 255 or fall outside the table are skipped. decode
 * also steps the static counters sequenceG and sequenceJ.
 */
package com.selbevia.origo.codec;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class Base32Decoder {
	private static int stateA;
	private static byte[] stateBytes;
	private static int stateC;
	private static int stateE;
	private static int sequenceG = 1;
	private static final int[] decodeTable;
	private static int sequenceJ;

	static {
		initConstants();
		ViewConfiguration.getTapTimeout();
		KeyEvent.getMaxKeyCode();
		SystemClock.uptimeMillis();
		View.MeasureSpec.getMode(0);
		AndroidCharacter.getMirror('0');
		// Indexed by (character - '0'); 255 marks characters outside the alphabet
		decodeTable = new int[]{255, 255, 26, 27, 28, 29, 30, 31, 255, 255, 255, 255, 255, 255, 255, 255, 255, 0, 1, 2, 3, 4, 5,
				6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255, 255, 255, 255, 255,
				255, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255,
				255, 255, 255, 255};
		int step = sequenceG + 105;
		sequenceJ = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
	}

	public static byte[] decode(String input) {
		int zero = 2 % 2;
		int step = sequenceJ + 59;
		sequenceG = step % 128;
		int parity = step % 2;
		int consumed = 0;
		byte[] data;
		int charIndex;
		if (parity == 0) {
			data = new byte[input.length() + 3 >>> 122];
			charIndex = 1;
		} else {
			// The size rounds down to whole bytes. For example, 16 characters give 80 bits,
			// exactly 10 bytes, while 7 characters give 35 bits, so only 4 bytes are kept.
			data = new byte[input.length() * 5 / 8];
			charIndex = 0;
		}
		int datalen = charIndex;
		for (; charIndex < input.length(); charIndex++) {
			int nextStep = sequenceG + 119;
			sequenceJ = nextStep % 128;
			int decoded;
			if (nextStep % 2 != 0) {
				decoded = input.charAt(charIndex) % 41;
				if (decoded < 0) {
					continue;
				}
			} else {
				decoded = input.charAt(charIndex) - 48;
				if (decoded < 0) {
					continue;
				}
			}
			int[] table = decodeTable;
			if (decoded < table.length) {
				int current = sequenceJ;
				int tableStep = current + 107;
				sequenceG = tableStep % 128;
				int tableParity = tableStep % 2;
				int dcdByte = table[decoded];
				if (dcdByte != 255) {
					current += 59;
					sequenceG = current % 128;
					// consumed counts the bits already filled in the current byte. A value of at
					// most 3 means the 5 new bits fit; from 0, the value is shifted left 3 into
					// the top bits and consumed becomes 5.
					if (current % 2 == 0 ? consumed <= 3 : consumed <= 3) {
						consumed += 5;
						consumed %= 8;
						if (consumed == 0) {
							data[datalen] = (byte) (dcdByte | data[datalen]);
							datalen++;
							if (datalen >= data.length) {
								return data;
							}
						} else {
							data[datalen] = (byte) (dcdByte << 8 - consumed | data[datalen]);
						}
					} else {
						// The 5-bit group spans two output bytes
						consumed += 5;
						consumed %= 8;
						// From consumed 5, the sum 10 mod 8 is 2. The value's top 3 bits fill the
						// current byte, and its low 2 bits start the next byte shifted left by 6.
						data[datalen] |= dcdByte >>> consumed;
						datalen++;
						if (datalen >= data.length) {
							return data;
						}
						data[datalen] = (byte) (dcdByte << 8 - consumed | data[datalen]);
					}
				}
			}
		}
		return data;
	}

	static void initConstants() {
		stateA = 1359363868;
		stateE = 1790356034;
		stateBytes = new byte[]{33, 33, 33, 33, 33, -8, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33,
				33, 33, 33, 33, 33, 33, 33, 69};
		stateC = 421060214;
	}
}
