/*
 * Wraps a buffered source and hands out plaintext one decrypted 8-byte block at a time. read, skip
 * and available all go through fillBuffer. When the current block is used up, fillBuffer reads the
 * next full block and decrypts it in place with decryptBlock. It also reads one byte ahead to tell
 * whether that block is the last. Keys, round count and chaining state are fixed at construction,
 * and mark/reset is not offered.
 */
package com.selvarel.stream;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte blocks with a TEA-style cipher. In mode 3 each
 * decrypted block is XORed with the previous ciphertext block (starting with
 * the given initial block). The last byte of the final block gives the number
 * of padding bytes to drop.
 */

@SuppressWarnings("all")
public final class DecryptingInputStream extends FilterInputStream {

	/**
	 * pendingByte holds the read-ahead byte, where Integer.MAX_VALUE means nothing has been read
	 * yet; bufferPos and bufferLimit index into outBuffer.
	 */
	private int rounds, mode, key0, key1, key2, key3, pendingByte = Integer.MAX_VALUE, bufferPos, bufferLimit;

	private byte[] outBuffer = new byte[8], chainBlock = new byte[8], savedChain = new byte[8];

	/**
	 * (√5 − 1)·2^15 is about 40503, which wraps to -25033 when cast to short.
	 */
	private static final short mixConstant = (short) (int) ((Math.sqrt(5) - 1) * Math.pow(2, 15));

	public DecryptingInputStream(InputStream stream, int[] keyWords, int keyModifier, byte[] initialBlock, int round, int mode) throws IOException {
		super(new BufferedInputStream(stream, 4096));
		// Setting both to 8 marks the buffer as consumed, so the first read pulls a block.
		this.bufferLimit = this.bufferPos = 8;
		// The round count is clamped to 5..16: a request of 3 runs 5 rounds, and 20 runs 16.
		this.rounds = Math.min(Math.max(round, 5), 16);
		this.mode = mode;
		// mode 3 chains blocks; initialBlock is the first chain value
		if (mode == 3) System.arraycopy(initialBlock, 0, chainBlock, 0, 8);
		// keyWords[0] becomes the high 32 bits and keyWords[1] the low 32 bits.
		long keyLong = ((long) keyWords[0] & 0xFFFFFFFFL) << 32 | ((long) keyWords[1] & 0xFFFFFFFFL);
		if (keyModifier == 0) {
			key0 = (int) keyLong;
			// Signed shift by 3, then the high word of the 64-bit product.
			key1 = (int) (((keyLong >> 3) * mixConstant) >> 32);
			key2 = (int) (keyLong >> 32);
			key3 = (int) ((keyLong >> 3) + mixConstant);
		} else {
			key0 = (int) keyLong;
			key1 = key0 * keyModifier;
			key2 = key0 ^ keyModifier;
			key3 = (int) (keyLong >> 32);
		}
	}

	@Override
	public final int read() throws IOException {
		if (fillBuffer() > bufferPos) return this.outBuffer[bufferPos++] & 255;
		return -1;
	}
	
	@Override
	public final int read(byte[] buffer, int offset, int size) throws IOException {
		int stop = offset + size;
		for (int i = offset; i < stop; i++) {
			// On a partial fill this returns the count copied (i - offset), and returns -1 only
			// when nothing was copied.
			if (fillBuffer() > bufferPos) buffer[i] = this.outBuffer[bufferPos++]; else
				return (i == offset) ? -1 : size - (stop - i);
		}
		return size;
	}
	
	@Override
	public final long skip(long count) throws IOException {
		// Skips by decrypting and discarding bytes one at a time, so skipping costs as much as
		// reading.
		long skipped = 0;
		while (skipped < count && read() != -1) skipped++;
		return skipped;
	}
	
	@Override
	public final int available() throws IOException {
		// Counts only the bytes left in the current block, and may block while the next block is
		// read and decrypted.
		return fillBuffer() - bufferPos;
	}

	private void decryptBlock() {
		// Saves the ciphertext first, because the block is decrypted in place and the ciphertext
		// becomes the next chain value.
		if (mode == 3) System.arraycopy(this.outBuffer, 0, this.savedChain, 0, this.outBuffer.length);
		// Big-endian: bytes 0-3 form word and bytes 4-7 form key.
		int word = (((this.outBuffer[0] << 24) & -16777216) + ((this.outBuffer[1] << 16) & 16711680) + ((this.outBuffer[2] << 8) & 65280) + (this.outBuffer[3] & 255));
		int key = (((this.outBuffer[4] << 24) & -16777216) + ((this.outBuffer[5] << 16) & 16711680) + ((this.outBuffer[6] << 8) & 65280) + (this.outBuffer[7] & 255));
		for (int current = 0; current < this.rounds; current++) {
			// Rounds run in reverse, using (rounds - current) times mixConstant as the round sum,
			// and key is undone before word.
			key -= ((this.rounds - current) * mixConstant + word) ^ ((word << 4) + this.key2) ^ ((word >>> 5) + this.key3);
			word -= ((key << 4) + this.key0) ^ (mixConstant * (this.rounds - current) + key) ^ ((key >>> 5) + this.key1);
		}
		this.outBuffer[0] = (byte) (word >> 24);
		this.outBuffer[1] = (byte) (word >> 16);
		this.outBuffer[2] = (byte) (word >> 8);
		this.outBuffer[3] = (byte) word;
		this.outBuffer[4] = (byte) (key >> 24);
		this.outBuffer[5] = (byte) (key >> 16);
		this.outBuffer[6] = (byte) (key >> 8);
		this.outBuffer[7] = (byte) key;
		if (mode == 3) {
			for (int current = 0; current < 8; current++) {
				this.outBuffer[current] = ((byte) (this.outBuffer[current] ^ chainBlock[current]));	
			}
			System.arraycopy(this.savedChain, 0, this.chainBlock, 0, this.savedChain.length);
		}
	}
	
	private int fillBuffer() throws IOException {
		// The read-ahead happens once up front, and each later fill refreshes it.
		if (this.pendingByte == Integer.MAX_VALUE) this.pendingByte = in.read();
		if (this.bufferPos == 8) {
			this.outBuffer[0] = (byte) this.pendingByte;
			if (this.pendingByte >= 0) {
				int readCount, pointer = 1;
				do {
					// A read may return fewer bytes than asked, so this loops until the block has
					// 8 bytes or the stream ends.
					readCount = in.read(this.outBuffer, pointer, 8 - pointer);
					if (readCount > 0) pointer += readCount; else
						break;
				} while (pointer < 8);
				if (pointer < 8) {
					throw new IllegalStateException("unexpected block size");
				}
				decryptBlock();
				this.pendingByte = in.read();
				this.bufferPos = 0;
				// If the read-ahead hits end of stream, this block is the last and its final byte
				// is the padding count; a last byte of 3 gives a bufferLimit of 5, so bytes 0-4
				// are returned.
				this.bufferLimit = (this.pendingByte < 0) ? 8 - (this.outBuffer[7] & 255) : 8;
			} else {
				// Reached when a new block is needed but the read-ahead is already at end of
				// stream, for example with an empty source.
				throw new IllegalStateException("unexpected block size");
			}
		}
		return bufferLimit;
	}

	@Override
	public final boolean markSupported() {
		return false;
	}
	
}
