package app.reflect;

/** Written from its caller (GattServerSession): opens the session's GATT server when it runs. */
public class TimeoutTask implements Runnable {
    private final GattServerSession session;

    public TimeoutTask(GattServerSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.isReady();
    }
}
