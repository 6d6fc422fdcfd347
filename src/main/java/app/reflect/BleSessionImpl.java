/*
 * Concrete BleSecureSession that overrides the session hooks, but only the reset hook does any
 * work: it asks the link to queue a write.
 */
package app.reflect;

public class BleSessionImpl extends BleSecureSession {
    public BleSessionImpl(ConnectionPolicy sessionConfig, FrameSplitter scanFilter, ProtocolProvider keyStorage,
            BleConnectionState connectionState, ConfigProvider keyAuthenticator,
            BleCommandQueue commandQueue, PacketQueue sessionCallback, CommandScheduler keyExchange) {
        // Passes all eight collaborators unchanged and in the same order to the parent
        // constructor.
        super(sessionConfig, scanFilter, keyStorage, connectionState, keyAuthenticator, commandQueue, sessionCallback, keyExchange);
    }

    @Override
    public void onReset() {
        getLink().enqueueWrite();
    }

    @Override
    public void startSession() {
    }

    @Override
    public void onFrameReceived(byte[] header, byte[] payload) {
    }

    @Override
    public void onApduResponse(BlePacket packet) {
    }

    @Override
    public boolean isSessionActive() {
        // Always false, so anything checking this session never treats it as active.
        return false;
    }
}
