/*
 * Selects a cipher implementation by a one-byte type code, and defines the receive and send
 * operations on a byte buffer region that every implementation supplies.
 */
package app.reflect;

public abstract class Cipher2 {
    public static final byte TYPE_PLAIN = 1;
    public static final byte TYPE_SECURE = 2;

    public abstract void receive(byte[] buffer, short offset, short length) throws ApduException;

    public abstract void send(byte[] buffer, short offset, short length);

    /**
     * Code 1 (TYPE_PLAIN) gives a PlainCipher and code 2 (TYPE_SECURE) gives a SecureCipher. Any
     * other code calls ApduException.failWithStatus with status 3, and if that call returns
     * normally the result is null.
     */
    public static final Cipher2 create(byte b) throws ApduException {
        Cipher2 cipher2;
        if (b != 1) {
            if (b != 2) {
                cipher2 = null;
                ApduException.failWithStatus((short) 3);
                return cipher2;
            }
            cipher2 = new SecureCipher();
            return cipher2;
        }
        cipher2 = new PlainCipher();
        return cipher2;
    }
}
