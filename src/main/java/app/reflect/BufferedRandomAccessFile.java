/*
 * Extends RandomAccessFile so single-byte and small reads are served from an in-memory window of
 * the file. filePointer tracks the logical position separately from the underlying file position,
 * and bufferStart and bufferOffset locate that position inside the window. The read methods call
 * fillBuffer whenever the requested range falls outside the window, and seek keeps bufferOffset in
 * step. After close the buffer is null, hasBuffer turns false and the read methods throw
 * IOException.
 */
package app.reflect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {
	private byte[] buffer;
	private long bufferOffset;
	/**
	 * -1 means no window is loaded yet; the multi-byte read fills on this value.
	 */
	private int bufferLength = -1;
	private long bufferStart;
	private long filePointer;
	private static final int BUFFER_SIZE = 8192;

	public BufferedRandomAccessFile(File file) throws FileNotFoundException {
		this(file, BUFFER_SIZE);
	}

	public BufferedRandomAccessFile(File file, int bufferSize) throws FileNotFoundException {
		super(file, StringDecoder.decodeTriple("", (char) (ConstantSourceB.nextInt() ^ 0xe746d25c), (char) (ConstantSourceB.nextInt() ^ 0xe746d259), (char) (ConstantSourceB.nextInt() ^ 0xe746d248)));
		if (bufferSize <= 0) {
			throw new IllegalArgumentException(StringDecoder.decodePair("", (char) (ConstantSourceA.nextInt() ^ 0x9c699759), (char) (ConstantSourceD.nextInt() ^ 0x7563d)));
		} else {
			this.buffer = new byte[bufferSize];
		}
	}

	/**
	 * Loads up to buffer.length bytes starting at filePointer. At end of file super.read gives -1,
	 * so bufferLength becomes -1 and both read paths then return -1.
	 */
	private void fillBuffer() throws IOException {
		this.seek(this.filePointer);
		int bytesRead = super.read(this.buffer, 0, this.buffer.length);
		this.bufferLength = bytesRead;
		this.bufferStart = this.filePointer;
		this.bufferOffset = 0L;
	}

	@Override
	public void close() throws IOException {
		super.close();
		this.buffer = null;
	}

	@Override
	public long getFilePointer() throws IOException {
		return this.filePointer;
	}

	@Override
	public int read() throws IOException {
		if (!this.hasBuffer()) {
			throw new IOException(StringDecoder.decodeTriple("", (char) (ConstantSourceA.nextInt() ^ 0x9c6997d4), (char) (ConstantSourceB.nextInt() ^ 0xe746d295), (char) (ConstantSourceA2.nextInt() ^ 0x7f185ee2)));
		} else {
			// Refill when the logical position lies outside the loaded window. For example, with
			// bufferStart 0, bufferLength 8192 and filePointer 8192, the window is reloaded from
			// byte 8192.
			if (this.bufferOffset < 0L || this.bufferOffset >= (long) this.bufferLength || this.filePointer < this.bufferStart || this.filePointer >= this.bufferStart + (long) this.bufferLength) {
				this.fillBuffer();
			}

			int value;
			if (this.bufferLength > 0) {
				value = this.buffer[(int) this.bufferOffset] & 255;
				++this.filePointer;
				++this.bufferOffset;
			} else {
				value = -1;
			}

			return value;
		}
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return this.read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (!this.hasBuffer()) {
			throw new IOException(StringDecoder.decodePair("", (char) (ConstantSourceA2.nextInt() ^ 0x7f185e9d), (char) (ConstantSourceA.nextInt() ^ 0x9c699735)));
		} else {
			if (this.bufferLength == -1) {
				this.fillBuffer();
			}
			int returnValue;
			// Requests longer than the loaded window bypass it and read directly, advancing
			// filePointer only by the count actually read.
			if (length > this.bufferLength) {
				// Larger than the buffer: read straight from the file
				this.seek(this.filePointer);
				returnValue = super.read(buffer, offset, length);
				if (returnValue > 0) {
					this.filePointer += (long) returnValue;
				}
			} else {
				// Refill unless the whole range from filePointer to filePointer+length-1 lies
				// inside the window.
				if (this.bufferOffset < 0L || this.bufferOffset + (long) length - 1L >= (long) this.bufferLength || this.filePointer < this.bufferStart || this.filePointer + (long) length - 1L >= this.bufferStart + (long) this.bufferLength) {
					this.fillBuffer();
				}

				if (this.bufferLength > 0) {
					// A window reloaded near end of file can hold fewer bytes than requested, so
					// the copy is clipped to the bytes left after bufferOffset.
					length = Math.min(length, this.bufferLength - (int) this.bufferOffset);
					System.arraycopy(this.buffer, (int) this.bufferOffset, buffer, offset, length);
					this.filePointer += (long) length;
					this.bufferOffset += (long) length;
					returnValue = length;
				} else {
					returnValue = -1;
				}
			}
			return returnValue;
		}
	}

	@Override
	public void seek(long position) throws IOException {
		super.seek(position);
		this.filePointer = position;
		// bufferOffset may end up negative or past bufferLength; the read methods treat that as
		// outside the window and refill.
		this.bufferOffset = this.filePointer - this.bufferStart;
	}

	public boolean hasBuffer() {
		return this.buffer != null;
	}
}
