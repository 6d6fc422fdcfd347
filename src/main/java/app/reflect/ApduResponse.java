package app.reflect;

import java.util.Arrays;

/** A response APDU of the vault's card runtime (written from BaseProcessor and CryptoProtocol): data, then SW1 SW2. */
public final class ApduResponse implements ByteEncodable {
    private final byte[] data;
    private final short statusWord;

    public ApduResponse(byte[] data, short statusWord) {
        this.data = data.clone();
        this.statusWord = statusWord;
    }

    @Override
    public byte[] encode() {
        byte[] bytes = Arrays.copyOf(data, data.length + 2);
        bytes[data.length] = (byte) (statusWord >> 8);
        bytes[data.length + 1] = (byte) statusWord;
        return bytes;
    }
}
