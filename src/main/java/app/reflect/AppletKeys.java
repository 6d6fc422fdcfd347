package app.reflect;

/** The SEOS applet's install entry: SeosSecureElement2's `initCipher` (the compiled form of a method reference). */
final class AppletKeys implements CommandHandler {
    public static final AppletKeys DEFAULT = new AppletKeys();

    @Override
    public void install(byte[] parameters, Short offset, Byte length) {
        SeosSecureElement2.initCipher(parameters, offset, length);
    }
}
