package app.reflect;

/**
 * A key of the card engine (written from its sub-types ByteReader and StateReader and from the callers,
 * FrameFactory and SignatureEngine): its type code, whether it is loaded, clearing it, and its size in bits.
 */
public interface BlockCipher2 {
    byte readByte();

    boolean isReady();

    void reset();

    short readLength();
}
