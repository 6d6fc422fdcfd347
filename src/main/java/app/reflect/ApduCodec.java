package app.reflect;

public abstract class ApduCodec {
    public static final byte CLASS_NO_SEC = 0x02;
    public static final byte TYPE_PLAIN = 0x01;
    public static final byte CLASS_MAC = 0x04;
    public static final byte TYPE_SECURE = 0x03;

    /**
     * Default length of 20 bytes.
     */
    public static final short LENGTH_DEFAULT = 20;

    public abstract void reset();

    /**
     * Update digest with input bytes
     *
     * @param data   Data to digest
     * @param offset Offset
     * @param length Length
     */
    public abstract void update(byte[] data, short offset, short length);

    /**
     * Get security algorithm identifier
     */
    public abstract byte getAlgorithm();

    /**
     * Get digest size
     */
    public abstract byte getDigestSize();

    /**
     * Synchronously compute digest
     *
     * @param existingData Payload
     * @param inputOffset  Offset in input buffer
     * @param inputLength  Input length
     * @param outputBuffer Output buffer
     * @param outputOffset Offset in output buffer
     * @return Length of output data
     */
    public abstract short digest(byte[] existingData, short inputOffset, short inputLength,
                                  byte[] outputBuffer, short outputOffset);


    /**
     * Returns a DigestAdapter for any algorithm value, with no check against the listed constants.
     */
    public static final ApduCodec createCodec(byte algorithm, boolean strict) throws ApduException {
        if (strict) {
            // Strict mode is rejected outright with reason code 3.
            ApduException.throwIt((short)3);
        }
        return new DigestAdapter(algorithm);
    }
}
