package app.reflect;

import java.util.Arrays;

/**
 * An applet's AID in the vault's card runtime (written from SeosSecureElement2, CryptoProtocol and BaseProcessor): the
 * bytes of a buffer slice; two with the same bytes name the same applet.
 */
public final class AidBuffer {
    private final byte[] aid;

    public AidBuffer(byte[] buffer, short offset, byte length) {
        this.aid = Arrays.copyOfRange(buffer, offset, offset + length);
    }

    byte[] toBytes() {
        return aid.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AidBuffer && Arrays.equals(aid, ((AidBuffer) other).aid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(aid);
    }
}
