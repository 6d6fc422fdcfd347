package app.reflect;

/**
 * The card runtime's side that an applet calls (written from BaseProcessor): registering the applet under an AID of
 * its own or under the one being installed, and whether it is being selected. It acts on the runtime that is
 * installing or running the applet.
 */
final class CipherUtil {
    static AppletInstaller current;

    private CipherUtil() {
    }

    static void transmit(BaseProcessor applet, byte[] buffer, short offset, byte length) {
        current.register(new AidBuffer(buffer, offset, length), applet);
    }

    static void flush(BaseProcessor applet) {
        current.register(current.installingAid(), applet);
    }

    static boolean isDone(BaseProcessor applet) {
        return current.isSelecting(applet);
    }
}
