/*
 * Computes a 16-bit CRC over a whole byte array, using a 256-entry lookup table built from the
 * reflected polynomial 0x8408, and returns the result as two bytes with the low byte first.
 */
package com.oblevex.justinmobile.obscured;

import java.nio.ByteBuffer;

public class Crc16 {

	private static int POLYNOMIAL = 0x8408;
	private static int seed = 0x0;

	public static byte[] crc16(byte[] packet) {
		// The table is rebuilt on every call.
		int[] table = buildTable(POLYNOMIAL);
		return computeCrc(table, seed, packet, 0, packet.length);
	}

	private static int[] buildTable(int poly) {
		int[] table = new int[256];
		for (int i = 0; i < 256; i++) {

			// Each entry is the index shifted right eight times, with the polynomial XORed in
			// whenever the bit shifted out is 1.
			int fcs = i;
			for (int k = 0; k < 8; k++)
				fcs = (fcs & 1) == 1 ? ((fcs & 0xffff) >>> 1) ^ poly & 0xffff
						: (fcs & 0xffff) >>> 1;
			table[i] = fcs & 0xffff;
		}
		return table;
	}

	private static byte[] computeCrc(int[] table, int crc_init, byte[] packet,
			int offset, int packetLen) {

		// With seed 0 the register starts at 0xFFFF. Each byte is folded in through the table
		// entry chosen by the low byte, and the result is XORed with 0xFFFF at the end.
		int fcs = (~crc_init) & 0xffff;
		int len = packet.length;
		for (int i = 0; i < len; i++) {
			fcs = (((fcs & 0xffff) >>> 8 & 0xffff) ^ table[(packet[i] ^ fcs & 0xff) & 0xff] & 0xffff);
		}
                // adjust to return the data on the correct order:
                ByteBuffer buffer = ByteBuffer.allocate(2);
                // For example, a final value of 0x1234 is returned as {0x34, 0x12}.
                int valueLittleEndian = fcs ^ 0xffff;
                buffer.put((byte) (valueLittleEndian & 0xff));
                buffer.put((byte) ((valueLittleEndian >>> 8) & 0xff));
                return buffer.array();
	}
}
