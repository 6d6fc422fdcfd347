package app.reflect;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * The base of the card engine's keys (written from its subclasses CipherAdapter and RsaCipher2): the type
 * code and size in bits that FrameFactory gives, and the key's Bouncy Castle parameters.
 */
public abstract class AbstractRsaCipher implements BlockCipher2 {
    public short keySize;
    public byte keyType;

    @Override
    public byte readByte() {
        return keyType;
    }

    @Override
    public short readLength() {
        return keySize;
    }

    public abstract CipherParameters toCipherParameters();

    public abstract KeyGenerationParameters generateParameters(SecureRandom random);

    public abstract void init(CipherParameters params);
}
