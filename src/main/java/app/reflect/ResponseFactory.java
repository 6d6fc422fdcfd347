/*
 * Declares the operations that a signature or MAC engine provides, plus a factory that builds one
 * from a command byte. createResponse maps the listed command values to MacSignatureEngine or
 * SignatureEngine and gives each engine that byte. Any other value goes to ApduException.throwIt
 * with status 3.
 */
package app.reflect;

public abstract class ResponseFactory {

    public static final byte CODE_1 = 0x01;
    public static final byte CODE_2 = 0x02;
    /**
     * Has the same value 0x02 as CODE_2, so the switch can list only one of the two, because a
     * duplicate case label would not compile.
     */
    public static final byte CODE_2B = 0x02;
    public static final byte CODE_A = 0x01;
    public static final byte CODE_4 = 0x04;
    public static final byte CODE_5 = 0x05;
    public static final byte CODE_6 = 0x06;
    public static final byte CODE_7 = 0x07;
    public static final byte MODE_8 = 0x08;
    public static final byte MODE_9 = 0x09;
    public static final byte CODE_10 = 0x0A;
    public static final byte CODE_11 = 0x0B;
    public static final byte CODE_12 = 0x0C;
    public static final byte CODE_13 = 0x0D;
    public static final byte CODE_14 = 0x0E;
    public static final byte CODE_15 = 0x0F;
    public static final byte CODE_16 = 0x10;
    /**
     * Stored as a negative byte because 0xD1 is above 0x7F; it has no case in the switch, so
     * createResponse rejects it.
     */
    public static final byte CODE_NEG = (byte) 0xD1;
    public static final byte CODE_17 = 0x11;
    public static final byte CODE_18 = 0x12;
    public static final byte CODE_19 = 0x13;
    public static final byte CODE_20 = 0x14;
    public static final byte CODE_21 = 0x15;
    public static final byte CODE_22 = 0x16;
    public static final byte CODE_23 = 0x17;
    public static final byte CODE_24 = 0x18;
    public static final byte MODE_3 = 0x03;

    public abstract short getSignatureLength() throws ApduException;

    public abstract short transmit(byte[] data, short inputOffset, short inputLength,
                                   byte[] storage, short outputOffset) throws ApduException;

    public abstract void initCipher(BlockCipher2 state, byte data, byte[] keyType, short offset, short length) throws ApduException;

    public abstract byte getFlags();

    public abstract void writeBuffer(byte[] data, short offset, short length) throws ApduException;

    public abstract boolean verify(byte[] message, short messageOffset, short messageLength,
                                   byte[] expectedDigest, short expectedDigestOffset, short expectedDigestLength) throws ApduException;

    public abstract void setMode(BlockCipher2 state, byte mode) throws ApduException;


    /**
     * Creates the implementation for the given command; unknown commands are rejected.
     */
    public static final ResponseFactory createResponse(byte command, boolean strict) throws ApduException {
        // When strict is set, every command is rejected before the switch, including the supported
        // ones.
        if (strict) {
            ApduException.throwIt((short)3);
        }
        switch (command) {
            case CODE_1:
            case CODE_2:
            case MODE_3:
            case CODE_4:
            case CODE_5:
            case CODE_6:
            case CODE_7:
            case MODE_8:
            // MacSignatureEngine handles 0x01 to 0x08 and 0x12; CODE_A and CODE_2B map here too
            // through their shared values.
            case CODE_18:
                // A new engine is built on every call, and the command byte is passed on so the
                // engine knows which of its listed values it was created for.
                return new MacSignatureEngine(command);

            // SignatureEngine handles 0x09 to 0x0D, 0x11 and 0x18.
            case MODE_9:
            case CODE_10:
            case CODE_11:
            case CODE_12:
            case CODE_13:
            case CODE_17:
            case CODE_24:
                return new SignatureEngine(command);
            // Unlisted values, such as CODE_14 to CODE_16, CODE_19 to CODE_23 and CODE_NEG, fall
            // out of the switch to the status 3 rejection below.
            default:
        }
        ApduException.throwIt((short)3);
        return null;
    }
}
