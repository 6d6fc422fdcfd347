/*
 * Adapts a secure element connection to the ReaderSession interface. The constructor selects the
 * applet by AID, so a session exists only after a select that succeeded, and process then sends
 * APDUs over the connection. A session counts as open only while its own flag and the connection
 * are both open, and process refuses to run otherwise.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;

import java.io.IOException;

import org.slf4j.Logger;

public class SeosReaderSession implements ReaderSession {
    private static final Logger LOG = LoggerHelper.loggerFor(SeosReaderSession.class);
    private final SecureElementConnection connection;
    /**
     * Set to true after the select succeeds and to false by close; nothing sets it back to true.
     */
    private boolean sessionOpen;

    public SeosReaderSession(SecureElementConnection connection, byte[] appletAid, boolean useLegacy) throws IOException {
        this.connection = connection;
        // If select throws IOException, construction fails and the flag is never set.
        connection.select(appletAid, useLegacy);
        this.sessionOpen = true;
    }

    private void checkOpen() {
        if (!isSessionOpen()) {
            LOG.getClass();
            throw new IllegalStateException(StringDecoder.decodePair("", (char) (WordStateRandom.nextInt() ^ 0x9c699785), (char) (LaggedRandom.nextInt() ^ 0xe746d243)));
        }
    }

    @Override
    public void close() {
        // Calls after the first do nothing; the connection is closed only if it is still open.
        if (this.sessionOpen) {
            if (this.connection.isConnectionOpen()) {
                this.connection.close();
            }
            this.sessionOpen = false;
        }
    }

    @Override
    public boolean isSessionOpen() {
        return this.sessionOpen && this.connection.isConnectionOpen();
    }

    @Override
    public ApduResult process(ApduCommand apduCommand) {
        // Throws IllegalStateException before sending if the session or the connection is closed.
        checkOpen();
        try {
            return this.connection.send(apduCommand);
        } catch (Exception e) {
            LOG.getClass();
            // Any send failure becomes a result with the UNKNOWN status word rather than an
            // exception, so callers see it as a status.
            return new ApduResult(StatusWord.UNKNOWN.toBytes());
        }
    }
}
