package app.reflect;

/** Binary stream combining {@code StateReader} and {@code ByteStreamIo}. */
public interface BufferStream extends StateReader, ByteStreamIo {
    @Override
    short readChunk(byte[] dst, short dstOff) throws ApduException;
    @Override
    void seek(short pos) throws ApduException;
    @Override
    short readFully(byte[] dst, short dstOff) throws ApduException;
    @Override
    void skip(short count);
    short readPartial(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeChunk(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void writeFully(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short available() throws ApduException;
    void flushBuffer(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short readBlock(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeBlock(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    short readAll(byte[] dst, short dstOff) throws ApduException;
    @Override
    void writeAll(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void writeTail(byte[] src, short srcOff, short srcLen) throws ApduException;
    @Override
    void setRange(short start, short end, short value) throws ApduException;
    @Override
    short readHead(byte[] dst, short dstOff) throws ApduException;
}
