/*
 * Extends ChannelState with a void write and a byte read, each on an array at a short offset.
 */
package app.reflect;

public interface BlockIo extends ChannelState {
	void writeBytes(byte[] data, short offset)
			throws ApduException, NullPointerException, ArrayIndexOutOfBoundsException;

	byte readByte(byte[] data, short offset) throws ApduException;
}
