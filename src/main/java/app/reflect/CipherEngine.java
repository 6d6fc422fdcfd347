package app.reflect;

/** The card engine's cipher state: AkeKeyPreparer hands it the endpoint setup's AKE key (written from it). */
public final class CipherEngine {
    private static Provider currentContext;

    private CipherEngine() {
    }

    /** The SEOS applet's install entry in the vault's card runtime: the applet is the vendor's, not in the tree. */
    public static void createInstance(byte[] parameters, short offset, byte length) {
        throw new UnsupportedOperationException("the vault's SEOS applet is not in the tree");
    }

    public static synchronized void setCurrentContext(Provider key) {
        currentContext = key;
    }
}
