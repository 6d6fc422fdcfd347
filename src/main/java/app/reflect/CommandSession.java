/*
 * Runs a reader session that opens by sending a type-4 control frame and answers each decoded
 * reader response with an end-of-transmission control frame. The response's status word chooses
 * the frame: 0x9000 gives type 1 and a disconnect request, and any other value gives type 2 and an
 * MTU update. Either frame carries the configured EOT payload and is encoded through the protocol
 * with the key store. A complete APDU response packet queues a write on the link, and the session
 * always reports itself active.
 */
package app.reflect;

import com.assaabloy.seos.access.apdu.StatusWord;

import org.slf4j.Logger;

public class CommandSession extends BleSecureSession {

    private static final Logger logger = LoggerHelper.loggerFor(CommandSession.class);


    public CommandSession(ConnectionPolicy connectionPolicy, FrameSplitter frameSplitter,
                          ProtocolProvider keyStorage, BleConnectionState handlerQueue, ConfigProvider configProvider,
                          BleCommandQueue queue, PacketQueue packetQueue, CommandScheduler commandScheduler) {
        super(connectionPolicy, frameSplitter, keyStorage, handlerQueue, configProvider, queue, packetQueue, commandScheduler);
    }

    @Override
    public void onReset() {
        logger.getClass();
    }

    @Override
    public void startSession() {
        // The opening frame has no payload, so it is encoded as the type byte alone.
        getProtocol().loadEncoded(new ControlFrame(ControlFrame.TYPE_4), getKeyStore());
    }

    @Override
    public void onFrameReceived(byte[] encodedPacket, byte[] decodedData) {
        // The status word is read from the decoded data, not from the encoded packet.
        int statusWord = StatusWord.parse(decodedData).getValue();

        //prepare EOT frame with payload
        ControlFrame eotControlFrame = ControlFrame.fromStatusWord(statusWord);
        eotControlFrame.setPayload(getConfig().getEotPayload());

        // Type 1 comes only from a 0x9000 status word, so only that status disconnects; every
        // other status resizes the MTU to the channel's frame size.
        if (eotControlFrame.getType() == ControlFrame.TYPE_1) {
            getConnectionPolicy().disconnect();
        } else {
            getConnectionPolicy().setMtu(getChannel().getFrameSize());
        }

        // The EOT frame is sent in both branches, including after the disconnect request.
        getProtocol().loadEncoded(eotControlFrame, getKeyStore());
    }

    @Override
    public void onApduResponse(BlePacket blePacket) {
        // Incomplete packets are ignored, so nothing is written until the response has fully
        // arrived.
        if (blePacket.isComplete()) {
            getLink().enqueueWrite();
        }
    }

    @Override
    public boolean isSessionActive() {
        return true;
    }
}
