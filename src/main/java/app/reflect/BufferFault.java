/*
 * An unchecked exception that keeps a short fault code in its own two-byte array; fail builds and
 * throws it in one call.
 */
package app.reflect;

public class BufferFault extends RuntimeException {
	private byte[] buffer = ArrayUtil.createByteArray((short) 2, (byte) 1);

	public BufferFault(short fault) {
		ByteOps.setShort(buffer, (short) 0, fault);
	}

	public static void fail(short fault) throws BufferFault {
		throw new BufferFault(fault);
	}

	/**
	 * Stores the high byte at index 0 and the low byte at index 1.
	 */
	public void writeShort(short value) {
		ByteOps.fillBytes(buffer, (short) 0, (short) 1, (byte) (value >>> 8));
		ByteOps.fillBytes(buffer, (short) 1, (short) 1, (byte) value);
	}

	public short readShort() {
		return ByteOps.getShort(buffer, (short) 0);
	}
}
