/*
 * Builds a BLE secure session for one connection, giving each session its own new splitter, queues
 * and scheduler so that no two sessions share buffers.
 */
package app.reflect;

public class CallbackFactory {

    private final boolean checkTimeout;

    public CallbackFactory(boolean checkTimeout) {
        this.checkTimeout = checkTimeout;
    }

    public BleSecureSession create(ConfigProvider link,
                                final ConnectionPolicy config,
                                final BleConnectionState handler,
                                final ProtocolProvider repository) {
        FrameSplitter frameSplitter = new FrameSplitter();
        BleCommandQueue frameBuffer = new BleCommandQueue();
        PacketQueue outboundQueue = new PacketQueue();
        CommandScheduler commands = new CommandScheduler();
        // The flag fixed at construction picks the session class, and both classes receive the
        // same eight arguments in the same order.
        if (checkTimeout) {
            return new CommandSession(config, frameSplitter, repository,
                    handler, link, frameBuffer, outboundQueue, commands);
        } else {
            return new BleSessionImpl(config, frameSplitter, repository,
                    handler, link, frameBuffer, outboundQueue, commands);
        }
    }
}
