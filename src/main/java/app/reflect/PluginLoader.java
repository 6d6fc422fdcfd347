package app.reflect;

/**
 * The vault's file-system applet as SeosSecureElement2 installs and loads it (written from it): `transform` is its
 * install entry, `applyKey` loads the stored state under the key store's cipher. The applet is the vendor's and is
 * not in the tree, so its install stops here.
 */
public abstract class PluginLoader extends PagedBuffer {
    public static void transform(byte[] parameters, short offset, byte length) {
        throw new UnsupportedOperationException("the vault's file-system applet is not in the tree");
    }

    public abstract void applyKey(ByteArrayPair state, AesCbcCipher cipher);
}
