package app.reflect;

/**
 * The cipher failure that the key engine's buffers, codecs and ciphers throw; each static member
 * throws it with the given reason code and never returns normally.
 */
public class ApduException extends CipherFailure {

    public ApduException(short reason) {
        super(reason);
    }

    public static void fail(short reason) throws ApduException {
        throw new ApduException(reason);
    }

    public static void throwIt(short reason) throws ApduException {
        throw new ApduException(reason);
    }

    public static void throwApdu(short reason) throws ApduException {
        throw new ApduException(reason);
    }

    public static void throwStatus(short reason) throws ApduException {
        throw new ApduException(reason);
    }

    public static void failWithStatus(short reason) throws ApduException {
        throw new ApduException(reason);
    }
}
