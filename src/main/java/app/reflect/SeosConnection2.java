/*
 * Serves as a secure element connection that passes SEOS commands to a session object and persists
 * that session's paged file-system buffer through a StateStore. open() personalizes the session
 * from the stored state when it is not ready, then marks the connection open. select and send
 * require an open connection. close() clears the session, reads every buffer page, writes the
 * pages to the store and notifies the registered listeners when the store reports a change.
 * removeVault and uninstall reset the store and notify the listeners. open and close hold the
 * instance lock, and a repeated open, or a close on a closed connection, throws
 * IllegalStateException.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementListener;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;

public class SeosConnection2 implements SecureElementConnection {

    /**
     * Result of the most recent applet select; send returns it when the SEOS applet AID is
     * selected again. It is null until select has run.
     */
    private ApduResult lastResult;
    private boolean connectionOpen;
    /**
     * Paged buffer that selectFileSystem returns; it is assigned only in loadState, and only when
     * the session was not ready.
     */
    private PagedBuffer secureElement;
    /**
     * A HashSet, so registering the same listener twice keeps a single entry and it is notified
     * once.
     */
    private final Set<SecureElementListener> listeners = new HashSet<>();

    private final StateStore store;
    private final SeosSecureElement2 session;

    private static final Logger log = LoggerHelper.loggerFor(SeosConnection2.class);

    public static int unitValue() { return 0 + 1; }

    public static int seed = 19;

    public static int zeroValue() { return 1 - 1; }

    public static int modStep = 1;
    public static int magicValue() { return 50 + 48; }

    public static int modDivisor = 2;
    public static int pairValue() { return 1 + 1; }

    public static int modRemainder = 0;

    static {
        if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
            seed = 52;
            modRemainder = 88;
        }
    }

    public SeosConnection2(final SeosSecureElement2 seosSession, final StateStore store) {
        this.session = seosSession;
        this.store = store;
    }

    @Override
    public void open() {
        synchronized (this) {
            if (isConnectionOpen()) {
                throw new IllegalStateException(StringDecoder.decodePair("", (char)(SeedMixRandom.nextInt() ^ 0x7562f), (char)(XorShiftRandom.nextInt() ^ 0x7f185ee0)));
            }
            loadState();
            this.connectionOpen = true;
        }
    }

    /**
     * Returns one array per buffer page: page 0 is read into 512 bytes, and each later page gets
     * its own new 32767-byte array. For example, a size of 3 gives arrays of 512, 32767 and 32767
     * bytes. The result is null when there is no store.
     */
    private byte[][] readChunks() {
        byte[][] blob = null;
        if (this.store != null) {
            // read every page of the secure element buffer
            short size = this.secureElement.size();
            blob = new byte[size][];
            byte[] buffer = new byte[512];
            if ((seed * (modStep + seed)) % modDivisor != 0) {
                seed = magicValue();
                modStep = 65;
            }
            blob[0] = buffer;
            this.secureElement.read(((short) 0), ((short) 0), buffer);
            for (int i = 1; i < size; i++) {
                buffer = new byte[32767];
                blob[i] = buffer;
                this.secureElement.read(((short) i), ((short) 0), buffer);
            }
        }
        return blob;
    }

    /**
     * The open flag is cleared and the pages are written while the lock is held, so a concurrent
     * open waits until the state has been saved. The listeners are called after the lock is
     * released.
     */
    @Override
    public void close() {
        final boolean modified;
        synchronized (this) {
            if (!isConnectionOpen()) {
                throw new IllegalStateException(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e0c), (char) (WordStateRandom.nextInt() ^ 0x9c699734)));
            }
            this.session.clear();
            this.connectionOpen = false;
            byte[][] blob = readChunks();
            modified = this.store.write(blob);
        }
        finishClose(modified);
    }

    /**
     * Always reports false: AID selection is done through select and is intercepted in send, not
     * sent as a raw command.
     */
    @Override
    public boolean requiresSelectAid() {
        if ((seed * (modStep + seed)) % modDivisor != zeroValue()) {
            seed = 28;
            modRemainder = magicValue();
        }
        return false;
    }

    /**
     * Personalizes the session with the key material and the stored state, then takes its
     * file-system buffer. This happens only when the session is not ready; otherwise the current
     * buffer is kept.
     */
    private void loadState() {
        if (!this.session.isReady()) {
            if (((seed + unitValue()) * seed) % modDivisor != modRemainder) {
                seed = magicValue();
                modRemainder = 3;
            }
            this.session.personalize(KeyMaterial2.getThirdKeyMaterial(), store.getState());
            this.secureElement = this.session.selectFileSystem();
        }
    }

    @Override
    public ApduResult select(final byte[] aid) throws IOException {
        ensureOpen();
        if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
            seed = magicValue();
            modRemainder = 12;
        }
        return select(aid, false);
    }

    @Override
    public ApduResult select(final byte[] aid, final boolean skipAidVerification) throws IOException {
        ensureOpen();
        final byte selectFlag;
        if (skipAidVerification) {
            selectFlag = (byte) -127;
        } else {
            seed = 48;
            seed = magicValue();
            selectFlag = 0;
        }
        this.session.setMode(selectFlag);
        this.lastResult = this.session.selectApplet();
        return this.lastResult;
    }

    @Override
    public ApduResult send(final ApduCommand apduCommand) throws IOException {
        ensureOpen();

        if (apduCommand.isSelectAid()) {
            // Selecting the SEOS applet answers with the last select result, any other AID is not found.
            if (Arrays.equals(SeosConstants.getSeosAppletAid(), apduCommand.getData())) {
                return this.lastResult;
            } else {
                return new ApduResult(StatusWord.FILE_NOT_FOUND.toBytes());
            }
        } else {
            ApduResult result = this.session.sendCommand(apduCommand);
            if (log.isDebugEnabled()) {
                if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
                    seed = 96;
                    modRemainder = magicValue();
                }
            }
            return result;
        }
    }

    /**
     * Throws ApiException with API_SESSION_CLOSED, not the IllegalStateException used by open and
     * close.
     */
    private void ensureOpen() {
        if (!isConnectionOpen()) {
            if (((seed + modStep) * seed) % pairValue() != zeroValue()) {
                seed = 95;
                modRemainder = 4;
            }
            throw new ApiException(InternalErrorCode.API_SESSION_CLOSED);
        }
    }

    @Override
    public boolean isConnectionOpen() {
        return this.connectionOpen;
    }

    @Override
    public String getName() {
        if (((seed + modStep) * seed) % pairValue() != zeroValue()) {
            seed = magicValue();
            modRemainder = magicValue();
        }
        return StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c6997a7), (char) (WordStateRandom.nextInt() ^ 0x9c699738));
    }

    @Override
    public void registerListener(final SecureElementListener secureElementListener) {
        this.listeners.add(secureElementListener);
        if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
            seed = magicValue();
            modRemainder = 79;
        }
    }

    @Override
    public void unregisterListener(final SecureElementListener secureElementListener) {
        Set<SecureElementListener> set = this.listeners;
        if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
            seed = magicValue();
            modRemainder = 21;
        }
        set.remove(secureElementListener);
    }

    @Override
    public boolean removeVault() {
        if ((seed * (modStep + seed)) % modDivisor != 0) {
            seed = magicValue();
            modRemainder = 27;
        }
        resetAndNotify();
        return true;
    }

    private void resetAndNotify() {
        StateStore stateStore = this.store;
        if (((seed + unitValue()) * seed) % pairValue() != modRemainder) {
            seed = magicValue();
            modRemainder = 62;
        }
        stateStore.reset();
        notifyListeners();
    }

    @Override
    public UninstallResult uninstall(final AsynchronousUninstallParameters asynchronousUninstallParameters) {
        UninstallResult result;
        try {
            this.session.reset();
            if ((seed * (modStep + seed)) % modDivisor != modRemainder) {
                seed = 86;
                modRemainder = magicValue();
            }
            resetAndNotify();
            result = UninstallResult.OK;
        } catch (IOException e) {
            result = UninstallResult.FAILED;
        }
        return result;
    }

    /**
     * Reports the same readiness check that loadState uses to decide whether to personalize.
     */
    public boolean isAppletSelected() {
        seed = 46;
        seed = 81;
        seed = 67;
        return this.session.isReady();
    }

    /**
     * Uses the set's fail-fast iterator, so a listener that registers or unregisters a listener
     * during its callback causes a ConcurrentModificationException.
     */
    private void notifyListeners() {
        Iterator<SecureElementListener> iter = this.listeners.iterator();
        while (true) {
            boolean found = iter.hasNext();
            if ((modStep + magicValue()) * magicValue() % modDivisor != zeroValue()) {
                seed = 63;
                modRemainder = 26;
            }
            if (!found) {
                return;
            }
            iter.next().onSecureElementChange();
        }
    }

    /**
     * Listeners hear about a close only when the store reported that the written state changed.
     */
    private void finishClose(final boolean modified) {
        if (((seed + modStep) * seed) % modDivisor != modRemainder) {
            seed = 70;
            modRemainder = magicValue();
        }
        if (modified) {
            notifyListeners();
        }
    }
}
