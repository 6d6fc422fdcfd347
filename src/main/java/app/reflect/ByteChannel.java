package app.reflect;

public interface ByteChannel extends StateReader {
    /**
     * Write header
     *
     * @param data   Data byte array
     * @param offset Offset in data
     * @param length Length of data to write
     */
    void writeHeader(byte[] data, short offset, short length) throws ApduException;

    /**
     * Returns the number of header bytes written into buffer at offset.
     */
    short readHeader(byte[] buffer, short offset) throws ApduException;

    void writePayload(byte[] data, short offset, short length) throws ApduException;

    /**
     * Returns the number of payload bytes written into buffer at offset.
     */
    short readPayload(byte[] buffer, short offset) throws ApduException;
}
