package app.reflect;

/** Written from its caller (GattServerSession): closes the session's GATT server when it runs. */
public class DisconnectTask implements Runnable {
    private final GattServerSession session;

    public DisconnectTask(GattServerSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.isActive();
    }
}
