package app.reflect;

public class CallbackFactory {

    private final boolean checkTimeout;

    public CallbackFactory(boolean checkTimeout) {
        this.checkTimeout = checkTimeout;
    }

    public EventCallback create(TransportLink link,
                                final CallbackConfig config,
                                final BleConnectionState handler,
                                final ProtocolProvider repository) {
        FrameSplitter frameSplitter = new FrameSplitter();
        FrameBuffer frameBuffer = new FrameBuffer();
        PacketQueue outboundQueue = new PacketQueue();
        CommandScheduler commands = new CommandScheduler();
        if (checkTimeout) {
            return new CheckedEventCallback(config, frameSplitter, repository,
                    handler, link, frameBuffer, outboundQueue, commands);
        } else {
            return new UncheckedEventCallback(config, frameSplitter, repository,
                    handler, link, frameBuffer, outboundQueue, commands);
        }
    }
}
