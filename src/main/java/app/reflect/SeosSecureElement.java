/*
 * Drives Seos applet operations over one SecureElementConnection: reader sessions, offline APDU
 * scripts, Seos sessions, vault erasure and applet uninstall. The session and script methods first
 * call lifecycle.verifyLifecycle and then waitForConnection. waitForConnection polls until the
 * connection is not open and then opens it, so one operation holds it at a time. Session-opening
 * methods leave the connection open for the returned object on success and close it on failure.
 * runOfflineScript always closes it. eraseVault and uninstallApplet use the connection without
 * waiting.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnectionException;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.seos.access.SeosConnection;
import com.assaabloy.seos.access.SeosOfflineScriptExecutor;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.util.SeosConstants;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;

public class SeosSecureElement {
    private static final int DEFAULT_POLL_INTERVAL_MS = 20;
    private static final int DEFAULT_TIMEOUT_MS = 2000;
    private static final Logger LOG = LoggerHelper.loggerFor(SeosSecureElement.class);
    private LogOptions lifecycle;
    private final SecureElementConnection connection;
    /**
     * Sleep between availability checks in waitForConnection, in milliseconds.
     */
    private int pollIntervalMs = 20;
    /**
     * Built once over the same connection and reused by every openSession call.
     */
    private final SeosConnection seosConnection;
    /**
     * Total budget, in milliseconds, that waitForConnection counts down before giving up.
     */
    private int timeoutMs = 2000;

    public SeosSecureElement(SecureElementConnection connection, LogOptions lifecycle) {
        this.connection = connection;
        this.seosConnection = new SeosConnection(connection);
        this.lifecycle = lifecycle;
    }

    /**
     * Values are not checked. A poll interval at or above the timeout makes waitForConnection give
     * up after its first sleep.
     */
    public void setTimeouts(int pollIntervalMs, int timeoutMs) {
        this.pollIntervalMs = pollIntervalMs;
        this.timeoutMs = timeoutMs;
    }

    /**
     * If building SeosReaderSession throws IOException, the connection opened by waitForConnection
     * is closed before the error is rethrown wrapped, so it is not left held.
     */
    public ReaderSession openReaderSession(byte[] appletInstanceAid, boolean useCachedIssuerPublicCertificate) {
        this.lifecycle.verifyLifecycle();
        waitForConnection(this.connection, this.timeoutMs, this.pollIntervalMs);
        try {
            return new SeosReaderSession(this.connection, appletInstanceAid, useCachedIssuerPublicCertificate);
        } catch (IOException e) {
            this.connection.close();
            throw new SecureElementConnectionException(StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x75639), (char) (WordStateRandom.nextInt() ^ 0x9c699730)), e);
        }
    }

    /**
     * Selects the Seos applet and runs the script's commands in order. The finally block closes
     * the connection on both success and failure, so results are gathered before closing and then
     * wrapped in a ScriptResult.
     */
    public ScriptResult runOfflineScript(ApduCommandList apduScript) {
        this.lifecycle.verifyLifecycle();
        waitForConnection(this.connection, this.timeoutMs, this.pollIntervalMs);
        List<ApduResult> apduResultList;
        try {
            this.connection.select(getAppletAid(), false);
            apduResultList = new SeosOfflineScriptExecutor(this.connection).execute(apduScript.getCommands());
        } catch (IOException e) {
            throw new ApiException(InternalErrorCode.SECURE_ELEMENT_ERROR, e, StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x75659), (char) (SeedMixRandom.nextInt() ^ 0x7563c)));
        } finally {
            this.connection.close();
        }
        return new ScriptResult(apduResultList);
    }

    public byte[] getAppletAid() {
        return SeosConstants.getSeosAppletAid();
    }

    /**
     * Unlike the other operations, this neither verifies the lifecycle nor waits for the
     * connection.
     */
    public boolean eraseVault() {
        return this.connection.removeVault();
    }

    // Polls until the connection is no longer in use, then opens it; gives up once the timeout is used up.
    public void waitForConnection(SecureElementConnection secureElementConnection, int timeoutMs, int pollIntervalMs) {
        while (true) {
            // The check and the open happen under the connection's monitor, so callers that lock
            // the same object cannot both see it closed and both open it.
            synchronized (secureElementConnection) {
                if (!secureElementConnection.isConnectionOpen()) {
                    secureElementConnection.open();
                    return;
                }
            }
            try {
                LOG.getClass();
                Thread.sleep((long) pollIntervalMs);
            } catch (InterruptedException e) {
                LOG.getClass();
            }
            // Example: with timeout 2000 and interval 20, the remaining time falls by 20 after
            // each sleep. It reaches 0 after the 100th sleep, which throws SDK_BUSY. Time spent
            // checking is not counted.
            int remainingMs = timeoutMs - pollIntervalMs;
            if (remainingMs <= 0) {
                throw new ApiException(InternalErrorCode.SDK_BUSY, StringDecoder.decodePair("", (char) (SeedMixRandom.nextInt() ^ 0x756c6), (char) (SeedMixRandom.nextInt() ^ 0x7563f)));
            }
            timeoutMs = remainingMs;
        }
    }

    public Session openSession(SessionParameters sessionParameters) throws SessionException {
        this.lifecycle.verifyLifecycle();
        waitForConnection(this.connection, this.timeoutMs, this.pollIntervalMs);
        try {
            SeosConnection seosConnection = this.seosConnection;
            byte[] seosAppletAid = SeosConstants.getSeosAppletAid();
            // The Seos applet must be selected before establishSession runs on the shared
            // SeosConnection. The returned SessionWrapper keeps the connection.
            this.connection.select(seosAppletAid, false);
            return new SessionWrapper(this.connection, seosConnection.establishSession(sessionParameters));
        } catch (IOException e) {
            this.connection.close();
            throw new SecureElementConnectionException(StringDecoder.decodeTriple("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e28), (char) (XorShiftRandom.nextInt() ^ 0x7f185e17), (char) (WordStateRandom.nextInt() ^ 0x9c699736)), e);
        } catch (RuntimeException e) {
            this.connection.close();
            throw e;
        }
    }

    /**
     * Any exception from uninstall is turned into UninstallResult.FAILED, so callers learn of
     * failure only through the return value.
     */
    public SecureElementConnection.UninstallResult uninstallApplet(AsynchronousUninstallParameters asynchronousUninstallParameters) {
        this.lifecycle.verifyLifecycle();
        try {
            return this.connection.uninstall(asynchronousUninstallParameters);
        } catch (Exception e) {
            LOG.getClass();
            return SecureElementConnection.UninstallResult.FAILED;
        }
    }
}
