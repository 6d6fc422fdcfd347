/*
 * Declares three write operations and three read operations over a byte array, using short offsets
 * and lengths. Each read returns a short, and any operation may throw ApduException.
 */
package app.reflect;

public interface ByteStreamCodec {

    void writeBlock(byte[] buf, short off, short len) throws ApduException;

    void writeChunk(byte[] buf, short off, short len) throws ApduException;

    short readBlock(byte[] buf, short off) throws ApduException;

    void writeSegment(byte[] buf, short off, short len) throws ApduException;

    short readChunk(byte[] buf, short off) throws ApduException;

    short readSegment(byte[] buf, short off) throws ApduException;
}
