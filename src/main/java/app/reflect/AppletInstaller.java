/*
 * Keeps the installed applets keyed by AID, in the order they were first registered, and remembers
 * which one is selected. Installing (unwrap, transform) points CipherUtil.current at this runtime
 * and exposes the AID being installed, so the applet can register itself. Selecting (wrap) sends a
 * built SELECT APDU through the same process path that ordinary commands (encrypt, secure) use.
 * Each command is wrapped in an ApduCommand2 that carries the mode byte last given to setMode,
 * which is 0 until setMode is called.
 */
package app.reflect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The vault's card runtime (written from CryptoProtocol, SeosSecureElement2 and BaseProcessor): applets install by
 * AID through their install entry and register themselves; a SELECT by AID selects one (the one before it is
 * deselected), and commands go to the selected applet, whose CardException answers with its status word.
 */
public class AppletInstaller implements CryptoProtocol {
    private static final short SW_NO_ERROR = (short) 0x9000;
    private static final short SW_FILE_NOT_FOUND = (short) 0x6A82;
    private static final short SW_APPLET_SELECT_FAILED = (short) 0x6999;

    private final Map<AidBuffer, BaseProcessor> applets = new LinkedHashMap<>();
    private AidBuffer installing;
    private BaseProcessor selected;
    private boolean selecting;
    private byte mode;

    /**
     * Registering an AID again replaces its applet but keeps the AID's first position in the map.
     */
    void register(AidBuffer aid, BaseProcessor applet) {
        applets.put(aid, applet);
    }

    AidBuffer installingAid() {
        return installing;
    }

    /**
     * True only while wrap's own SELECT is running, and only for the applet being selected.
     */
    boolean isSelecting(BaseProcessor applet) {
        return selecting && applet == selected;
    }

    @Override
    public ByteEncodable wrap(AidBuffer aid) {
        BaseProcessor applet = applets.get(aid);
        if (applet == null) {
            // An unknown AID leaves the current selection untouched.
            return new ApduResponse(new byte[0], SW_FILE_NOT_FOUND);
        }
        // The old applet is deselected before the availability check, so a refused select leaves
        // no applet selected.
        clear();
        if (!applet.isAvailable()) {
            return new ApduResponse(new byte[0], SW_APPLET_SELECT_FAILED);
        }
        selected = applet;
        byte[] id = aid.toBytes();
        // SELECT by name: CLA 0, INS A4, P1 04, P2 0, Lc set to the AID length, then the AID. A
        // 5-byte AID gives a 10-byte command.
        byte[] select = new byte[5 + id.length];
        select[1] = (byte) 0xA4;
        select[2] = 0x04;
        select[4] = (byte) id.length;
        System.arraycopy(id, 0, select, 5, id.length);
        selecting = true;
        try {
            return process(select);
        } finally {
            // Cleared even when process throws, so the flag never outlives this select.
            selecting = false;
        }
    }

    @Override
    public AidBuffer unwrap(AidBuffer aid, CommandHandler installer, byte[] parameters, short offset, byte length) {
        CipherUtil.current = this;
        // installingAid returns this value only while install runs; the finally block below clears
        // it even if install throws.
        installing = aid;
        try {
            installer.install(parameters, offset, length);
        } finally {
            installing = null;
        }
        // An installer that did not register under this exact AID makes the install fail.
        if (!applets.containsKey(aid)) {
            CipherFailure.fail(CipherFailure.VALUE_1);
        }
        return aid;
    }

    /** Deselects the selected applet; the applets stay installed. */
    @Override
    public void clear() {
        if (selected != null) {
            BaseProcessor applet = selected;
            selected = null;
            applet.onDone();
        }
    }

    @Override
    public ByteEncodable encrypt(ProtocolConstants command) {
        if (selected == null) {
            return new ApduResponse(new byte[0], SW_FILE_NOT_FOUND);
        }
        return process(command.getBytes());
    }

    @Override
    public BaseProcessor decrypt(AidBuffer aid) {
        return applets.get(aid);
    }

    @Override
    public ByteEncodable secure(ProtocolConstants channel) {
        return encrypt(channel);
    }

    /** Deselects and removes every applet. */
    @Override
    public void lock() {
        clear();
        applets.clear();
    }

    @Override
    public AidBuffer transform(AidBuffer aid, CommandHandler installer) {
        return unwrap(aid, installer, new byte[0], (short) 0, (byte) 0);
    }

    /** The installed applet's AID with these bytes, or null. */
    @Override
    public AidBuffer compute(byte[] resource, short offset, byte length) {
        AidBuffer aid = new AidBuffer(resource, offset, length);
        return applets.containsKey(aid) ? aid : null;
    }

    @Override
    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Callers have already checked that an applet is selected. A CardException becomes an empty
     * response carrying its reason as the status word; any other exception propagates.
     */
    private ApduResponse process(byte[] command) {
        CipherUtil.current = this;
        ApduCommand2 apdu = new ApduCommand2(command, mode);
        try {
            selected.process(apdu);
            return new ApduResponse(apdu.getResponse(), SW_NO_ERROR);
        } catch (CardException e) {
            return new ApduResponse(new byte[0], e.getReason());
        }
    }
}
