/*
 * Presents a secure-element connection and a session delegate as one session. Command execution,
 * reselection and selection results go to the delegate, but only after requireOpen checks that
 * this wrapper is not closed and that the delegate still reports itself open. Closing shuts the
 * delegate first and then the connection.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.session.SessionBase;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;

import org.slf4j.Logger;

public class SessionWrapper implements SessionBase, Session {

    private static final Logger logger = LoggerHelper.loggerFor(SessionWrapper.class);

    private final SecureElementConnection connection;
    private final Session delegate;

    /**
     * Set to true on construction and to false on the first close, and never set back, so a closed
     * wrapper stays unusable.
     */
    private boolean open;

    public SessionWrapper(SecureElementConnection connection, Session delegate) {
        this.connection = connection;
        this.delegate = delegate;

        open = true;
    }

    private void requireOpen(){
        if (!isSessionOpen()){
            throw new ApiException(InternalErrorCode.API_SESSION_CLOSED);
        }
    }

    @Override
    public void close() {
        // This check makes close idempotent, so a second call closes neither resource again.
        if (open) {

            // The flag is cleared before the resources close, so if delegate.close throws, the
            // wrapper still counts as closed and connection.close is skipped.
            open = false;

            delegate.close();
            connection.close();
        }
    }

    @Override
    public <T> CommandResult<T> execute(Command<T> command) {
        requireOpen();
        return delegate.execute(command);
    }

    @Override
    public boolean isOpen() {
        // Both interfaces ask the same question, so this reuses the combined flag-and-delegate
        // check.
        return isSessionOpen();
    }

    @Override
    public boolean isSessionOpen() {
        return open && delegate.isOpen();
    }

    @Override
    public void reSelect(SessionParameters sessionParameters) throws SessionException {
        requireOpen();
        delegate.reSelect(sessionParameters);
    }

    @Override
    public SelectionResult selectionResult() {
        requireOpen();
        return delegate.selectionResult();
    }

}
