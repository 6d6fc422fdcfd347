package app.reflect;

/** The card engine's cipher state: AkeKeyPreparer hands it the endpoint setup's AKE key (written from it). */
public final class CipherEngine {
    private static Provider currentContext;

    private CipherEngine() {
    }

    public static synchronized void setCurrentContext(Provider key) {
        currentContext = key;
    }
}
