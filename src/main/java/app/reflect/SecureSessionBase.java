package app.reflect;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.commands.KekProtected;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;

/**
 * A SEOS secure-messaging session (written from its implementer SecureSession2): the session's encryption and MAC
 * keys, the command data encrypted under the first (CBC from the given IV, padded when asked), MACs under the
 * second; the implementer wraps commands and checks responses.
 */
public abstract class SecureSessionBase {
    private final SymmetricKey encryptionKey;
    private final SymmetricKey macKey;
    private final boolean pad;
    private final byte[] iv;

    protected SecureSessionBase(SymmetricKey encryptionKey, SymmetricKey macKey, boolean pad, byte[] iv) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
        this.pad = pad;
        this.iv = iv.clone();
    }

    public SymmetricKey getEncryptionKey() {
        return encryptionKey;
    }

    public SymmetricKey getMacKey() {
        return macKey;
    }

    public byte[] encrypt(byte[] data) {
        return encryptionKey.encrypt(data, iv, pad);
    }

    public byte[] cmac(byte[] data) {
        return macKey.cmac(data);
    }

    public abstract void establishKek(KekProtected command);

    public abstract void installKeyPair(SymmetricKeyPair keys);

    public abstract SessionEstablishmentResult establishSession();

    public abstract TagList buildCommand(ApduCommand command, byte[] data, Byte le);

    public abstract void verifyStatusWord(TagList response, StatusWord expectedStatus);

    public abstract byte[] verifyMac(byte[] header, byte[] data);

    public abstract byte[] processResponse(byte[] data);

    public abstract void reset();
}
