/*
 * Carries a state value so that the monitor's listeners can be notified later on another thread.
 */
package app.reflect;

final class SessionStateTask implements Runnable {
    private final SecureElementMonitor session;
    private final int state;

    public SessionStateTask(SecureElementMonitor session, int state) {
        this.session = session;
        this.state = state;
    }

    @Override
    public final void run() {
        session.notifyListeners(state);
    }
}
