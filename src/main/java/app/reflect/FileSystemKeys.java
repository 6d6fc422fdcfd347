package app.reflect;

/** The file-system applet's install entry: SeosSecureElement2's `runTransform` (the compiled form of a method reference). */
final class FileSystemKeys implements CommandHandler {
    public static final FileSystemKeys DEFAULT = new FileSystemKeys();

    @Override
    public void install(byte[] parameters, Short offset, Byte length) {
        SeosSecureElement2.runTransform(parameters, offset, length);
    }
}
