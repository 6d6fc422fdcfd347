package app.reflect;

import com.assaabloy.mobilekeys.api.ble.Device;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import org.slf4j.Logger;

public abstract class BleSecureSession implements CommandScheduler.TimedConsumer, BleKeyChannel {

    private static final Logger log = LoggerHelper.loggerFor(BleSecureSession.class);

    private final ConnectionPolicy connectionPolicy;

    private final BleConnectionState handlerQueue;

    private final PacketQueue sessionCallback;

    private final FrameSplitter frameSplitter;

    private final ProtocolProvider protocolProvider;

    private final BleCommandQueue commandQueue;

    private final CommandScheduler commandScheduler;

    private final ConfigProvider configProvider;

    private SecureChannel2 channel;

    private Device device;

    private boolean negotiateMtu = false;

    public BleSecureSession(ConnectionPolicy connectionPolicy, FrameSplitter frameSplitter, ProtocolProvider protocolProvider, BleConnectionState handlerQueue, ConfigProvider configProvider, BleCommandQueue commandQueue, PacketQueue sessionCallback, CommandScheduler commandScheduler) {
        this.connectionPolicy = connectionPolicy;
        this.frameSplitter = frameSplitter;
        this.protocolProvider = protocolProvider;
        this.handlerQueue = handlerQueue;
        this.configProvider = configProvider;
        this.commandQueue = commandQueue;
        this.sessionCallback = sessionCallback;
        this.commandScheduler = commandScheduler;
    }

    public void disconnect(ConnectionCallback callback, long disconnectDelay) {
        log.debug("execute: reason={}", callback.description);

        commandScheduler.flushAll();

        this.startSession();

        this.connectionPolicy.scheduleDisconnect(callback, disconnectDelay);

        channel.close();
    }

    public abstract void onReset();

    public SecureChannel2 getChannel() {
        return channel;
    }

    public FrameSplitter getKeyStore() {
        return frameSplitter;
    }

    public PacketQueue getProtocol() {
        return sessionCallback;
    }

    public abstract void startSession();

    public ConnectionPolicy getConnectionPolicy() {
        return connectionPolicy;
    }

    public abstract void onFrameReceived(byte[] payload, byte[] encrypted);

    public ConfigProvider getConfig() {
        return configProvider;
    }

    public abstract void onApduResponse(BlePacket blePacket);

    public CommandScheduler getLink() {
        return commandScheduler;
    }

    @Override
    public void accept(Object value, long delay) {
        disconnect((ConnectionCallback) value, delay);
    }

    @Override
    public boolean isChannelOpen() {
        return channel != null && channel.hasNextFrame();
    }

    @Override
    public boolean needsHandshake() {
        log.info("execute");
        return !sessionCallback.isExhausted();
    }

    @Override
    public void resetLink() {
        commandScheduler.drainRead();
    }

    @Override
    public boolean connect(Device device) {

        if (log.isTraceEnabled()) {
            log.debug("execute: address={}", device.address());
        }

        if (!isChannelOpen()) {
            this.device = device;
            negotiateMtu = configProvider.shouldNegotiateMtu();
            commandScheduler.initialize(handlerQueue, this, configProvider.getConnectionTimeout(), configProvider.getDisconnectionTimeout(), configProvider.getApduTimeout(), configProvider.getApduFragmentTimeout());

            channel = protocolProvider.getFactory();

            commandScheduler.enqueueRead();

            if (isSessionActive()) {
                var payload = channel.getNextFrame();

                sessionCallback.parseFrom(payload, frameSplitter);
            }

            return true;
        } else {
            // already connected to the same device
            if (this.device != null && this.device.address().equals(device.address()) && sessionCallback.isUnstarted()) {
                log.info("skip should resume");
                return true;
            }

            log.warn("skip channel already open");
            return false;
        }
    }

    @Override
    public byte[] readResponse() {
        log.info("execute");

        if (needsHandshake()) {

            var lastResponse = sessionCallback.isUnstarted();
            var packet = sessionCallback.next();

            onApduResponse(packet);

            if (lastResponse) {
                commandScheduler.enqueueDescriptor();
            }

            var payload = packet.toBytes();

            connectionPolicy.publishResponse(payload);

            return payload;
        } else {
            log.info("skip no pending payload");
        }
        return null;
    }

    @Override
    public void onDataReceived(byte[] value) {
        if (!channel.hasNextFrame()) {
            if (channel.isFinished()) {
                if (log.isTraceEnabled()) {
                    log.debug("execute: skip closed frame={}", HexUtils.toHex(value));
                }
                return;
            }
            channel.getNextFrame();
        }

        if (log.isTraceEnabled()) {
            log.debug("execute: received={}", HexUtils.toHex(value));
        }

        connectionPolicy.publishReceived(value);

        commandScheduler.drainNotify();

        BlePacket packet = frameSplitter.parseFrame(value);

        if (packet.isLast()) {
            commandScheduler.drainDescriptor();

            // apply the configured end-of-transmission payload
            new ControlFrame(packet.getPayload()).setPayload(configProvider.getEotPayload());

            this.onReset();
            this.device = null;
            connectionPolicy.onComplete(packet.getPayload());
        } else {

            commandQueue.addPacket(packet);

            if (commandQueue.hasPending()) {
                commandScheduler.drainDescriptor();
                sendFrame();
            } else {
                commandScheduler.enqueueWrite();
            }
        }
    }

    @Override
    public abstract boolean isSessionActive();

    private void sendFrame() {
        var payload = commandQueue.pollPayload();
        var payload2 = channel.encrypt(payload);

        if (channel.isFinished()) {
            onFrameReceived(payload, payload2);
        } else {
            sessionCallback.parseFrom(payload2, this.getKeyStore());
        }
    }

    @Override
    public void disconnectDevice() {
        log.debug("execute");

        commandScheduler.flushAll();

        channel.close();

        commandQueue.clearAll();

        sessionCallback.clear();

        device = null;

        commandScheduler.drainWrite();
    }

    @Override
    public void setMtu(int mtu) {
        if (negotiateMtu) {
            frameSplitter.setFrameSize(mtu);
        }
    }
}
