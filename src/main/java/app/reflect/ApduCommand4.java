package app.reflect;

/** A command APDU for the vault's card runtime (written from SeosSecureElement2): the command's bytes. */
public final class ApduCommand4 implements ProtocolConstants {
    private final byte[] bytes;

    public ApduCommand4(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public byte[] getBytes() {
        return bytes.clone();
    }
}
