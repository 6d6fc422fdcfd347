/*
 * Carries a short reason code up to StatusHelper, and fail2 builds and throws one in a single
 * call.
 */
package app.reflect;

public class CodecException extends StatusHelper {

    public static final short errorCode = 1;

    public CodecException(short reason) {
        super(reason);
    }

    public static void fail2(short reason) throws CodecException {
        throw new CodecException(reason);
    }
}
