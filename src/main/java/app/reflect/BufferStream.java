/*
 * Merges the StateReader and ByteStreamIo contracts into one type, redeclaring their members here,
 * so a single object serves both reads and writes on byte arrays. Read methods copy into dst
 * starting at dstOff and return a short, while write methods take a src array, srcOff and srcLen.
 */
package app.reflect;

/** Binary stream combining {@code StateReader} and {@code ByteStreamIo}. */
public interface BufferStream extends StateReader, ByteStreamIo {
    @Override
    short readLength(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeLength(short pos) throws ApduException;
    @Override
    short readShortAt(byte[] dst, short dstOff) throws ApduException;
    @Override
    void setShort(short count);
    /**
     * Unlike the overridden members around it, readPartial has no parent declaration and is added
     * by this interface.
     */
    short readPartial(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeChunk(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void writeBytes(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short readCount() throws ApduException;
    /**
     * flushBuffer also starts here and takes the same source triple as the write methods.
     */
    void flushBuffer(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short readOffset(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeBlock(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short readFrame(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeRange(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void writeFrame(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void writeHeader(short start, short end, short value) throws ApduException;
    @Override
    short readByteCount(byte[] dst, short dstOff) throws ApduException;
}
