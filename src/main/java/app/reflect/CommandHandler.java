package app.reflect;

/**
 * An applet's install entry in the vault's card runtime (written from CryptoProtocol and SeosSecureElement2, whose
 * `initCipher`/`runTransform` have its shape): the install parameters' buffer, offset and length.
 */
public interface CommandHandler {
    void install(byte[] parameters, Short offset, Byte length);
}
