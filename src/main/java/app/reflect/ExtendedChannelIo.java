package app.reflect;

/** The public side of an EC key of the card engine (written from its implementer EcPointCodec): the point W. */
public interface ExtendedChannelIo extends ByteStreamIo {
    /** Writes W into the buffer; the number of bytes written. */
    short writePoint(byte[] buffer, short offset) throws ApduException;

    /** Sets W from its encoding in the buffer. */
    void readPoint(byte[] buffer, short offset, short length) throws ApduException;
}
