/*
 * Throttles a transaction step against a session. Both retryIfTimedOut and restart go through
 * scheduleRun, which runs the step at once when the session is open and otherwise attaches this
 * object to the session. The step records its start time, and retryIfTimedOut uses that time to
 * skip reruns within five seconds. perform runs the step and then opens the session.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import org.slf4j.Logger;

public class KeyMonitor implements MobileKeysCallback, Action {

    private static final Logger logger = LoggerHelper.loggerFor(KeyMonitor.class);
    /**
     * Five seconds in milliseconds, checked against the time elapsed since lastTransactionStart.
     */
    private static final long TIMEOUT_MS = 5 * 1000L;

    private final ListenerRegistry executor;
    private final Connection session;
    private final SeosSecureElement secureElement;

    /**
     * Zero means no start is recorded, so the elapsed time is the whole clock value and
     * retryIfTimedOut schedules a run.
     */
    private long lastTransactionStart = 0L;

    public KeyMonitor(ListenerRegistry executor, Connection session, SeosSecureElement secureElement) {
        this.executor = executor;
        this.session = session;
        this.secureElement = secureElement;
    }

    // True while the last transaction started less than TIMEOUT_MS ago
    private boolean hasTimedOut() {
        return currentTime() - lastTransactionStart < TIMEOUT_MS;
    }

    private void runTransaction() {
        try {
            lastTransactionStart = currentTime();
            executor.removeListener(new SessionSource(secureElement, this));
        }
        catch (Exception e) {
            // Clearing the start after a failure lets the next retryIfTimedOut run again without
            // waiting five seconds.
            lastTransactionStart = 0;
        }
    }

    private void scheduleRun() {
        if (session.isOpen()) {
            runTransaction();
        }
        else {
            session.attach(this);
        }
    }

    @Override
    public void handleMobileKeysTransactionCompleted() {
    }

    @Override
    public void handleMobileKeysTransactionFailed(MobileKeysException e) {
    }

    public void retryIfTimedOut() {
        // With a start at 10000 ms, a call at 12000 ms sees a 2000 ms gap under the limit and does
        // nothing, while a call at 16000 ms schedules a run.
        if (!hasTimedOut()) {
            scheduleRun();
        }
    }

    public void restart() {
        scheduleRun();
    }

    public long currentTime(){
        return System.currentTimeMillis();
    }

    @Override
    public void perform() {
        runTransaction();
        session.open();
    }
}
