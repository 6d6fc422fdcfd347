/*
 * create maps a type byte to a concrete context, NBoxBleWrapper or RsaCipher3. Subclasses encrypt,
 * decrypt and update data at short offsets against a BlockCipher2 and keep a status byte.
 */
package app.reflect;

public abstract class SessionContext {
    public static final byte TYPE_14 = 14;
    public static final byte TYPE_1 = 1;
    public static final byte TYPE_12 = 12;
    public static final byte TYPE_2 = 2;
    public static final byte TYPE_13 = 13;
    public static final byte TYPE_15 = 15;
    public static final byte TYPE_4 = 4;
    public static final byte TYPE_8 = 8;
    public static final byte TYPE_10 = 10;
    /**
     * Same value as TYPE_2.
     */
    public static final byte TYPE_2B = 2;
    public static final byte TYPE_6 = 6;
    public static final byte TYPE_11 = 11;
    public static final byte TYPE_3 = 3;
    public static final byte TYPE_7 = 7;
    public static final byte TYPE_9 = 9;
    /**
     * Same value as TYPE_1.
     */
    public static final byte TYPE_1B = 1;
    public static final byte TYPE_5 = 5;

    /**
     * Types 1–8, 13 and 14 give NBoxBleWrapper, and 9–12 and 15 give RsaCipher3. For example, 9
     * gives RsaCipher3, while 0 or 16 reach the default case.
     */
    public static final SessionContext create(byte type, boolean strict) throws ApduException {
        SessionContext context;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 13:
            case 14:
                context = new NBoxBleWrapper(type);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
                context = new RsaCipher3(type);
                break;
            default:
                // The null assignment keeps context definitely assigned, so if throwStatus returns
                // normally, create returns null.
                ApduException.throwStatus((short) 3);
                context = null;
                break;
        }
        return context;
    }

    /**
     * Reads inputLength bytes of input from inputOffset, writes into output from outputOffset, and
     * returns a short.
     */
    public abstract short decrypt(byte[] input, short inputOffset, short inputLength, byte[] output, short outputOffset) throws ApduException;

    public abstract short encrypt(byte[] input, short inputOffset, short inputLength, byte[] output, short outputOffset) throws ApduException;

    public abstract byte getStatus();

    public abstract void setStatus(BlockCipher2 cipher, byte status) throws ApduException;

    public abstract void update(BlockCipher2 cipher, byte value, byte[] data, short offset, short length) throws ApduException;
}
