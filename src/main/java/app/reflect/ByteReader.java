/*
 * Narrows BlockCipher2, redeclaring its byte read, readiness, reset and length members.
 */
package app.reflect;

/** Byte-oriented reader interface. */
public interface ByteReader extends BlockCipher2 {

    @Override
    byte readByte();

    @Override
    boolean isReady();

    @Override
    void reset();

    @Override
    short readLength();
}
