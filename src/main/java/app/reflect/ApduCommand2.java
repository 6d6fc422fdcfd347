package app.reflect;

import java.util.Arrays;

/**
 * A command as an applet of the vault's card runtime processes it (written from BaseProcessor and the runtime): the
 * command in the APDU buffer, the protocol byte the runtime runs in (CryptoProtocol.setMode: 0x81 contactless, 0
 * contact), and the data that the applet sends back from the buffer.
 */
public final class ApduCommand2 {
    private static final int BUFFER_SIZE = 261;

    private final byte[] buffer;
    private final byte protocol;
    private byte[] response = new byte[0];

    ApduCommand2(byte[] command, byte protocol) {
        this.buffer = Arrays.copyOf(command, Math.max(command.length, BUFFER_SIZE));
        this.protocol = protocol;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public byte getProtocol() {
        return protocol;
    }

    public void setOutgoingAndSend(short offset, short length) {
        response = Arrays.copyOfRange(buffer, offset, offset + length);
    }

    byte[] getResponse() {
        return response;
    }
}
