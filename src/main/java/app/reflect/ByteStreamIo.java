/*
 * Declares reads and writes of lengths, shorts, frames, chunks, blocks and headers against byte
 * arrays at short offsets, so offsets and lengths stay within 0 to 32767. Every method except
 * setShort can fail with ApduException, and the read methods return a short.
 */
package app.reflect;

public interface ByteStreamIo {
    short readLength(byte[] buffer, short offset) throws ApduException;

    void writeLength(short length) throws ApduException;

    short readShortAt(byte[] buffer, short offset) throws ApduException;

    void setShort(short value);

    void writeBytes(byte[] buffer, short offset, short length) throws ApduException;

    void writeRange(byte[] buffer, short offset, short length) throws ApduException;

    short readCount() throws ApduException;

    short readOffset(byte[] buffer, short offset) throws ApduException;

    void writeFrame(byte[] buffer, short offset, short length) throws ApduException;

    short readFrame(byte[] buffer, short offset) throws ApduException;

    void writeChunk(byte[] buffer, short offset, short length) throws ApduException;

    void writeBlock(byte[] buffer, short offset, short length) throws ApduException;

    void writeHeader(short first, short second, short third) throws ApduException;

    short readByteCount(byte[] buffer, short offset) throws ApduException;
}
