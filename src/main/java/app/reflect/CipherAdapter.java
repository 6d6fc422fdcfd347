/*
 * Holds a symmetric key's bytes in a ScalarBuffer and exposes them as a Bouncy Castle KeyParameter
 * or a matching block cipher engine. The constructor picks the buffer's code from the key type,
 * and getEngine later chooses DES, triple DES or AES from that same type and the bit size. Key
 * bytes enter through writeBytes, loadBytes or init and are read back through readByte, while
 * isReady reports whether any are set.
 */
package app.reflect;

import java.security.SecureRandom;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

public class CipherAdapter extends AbstractRsaCipher implements KeyStore2, BlockIo {
    public ScalarBuffer keyData;

    public CipherAdapter(byte type, short len) {
        this.keySize = len;
        this.keyType = type;
        // Types pair up as 1 and 13, 2 and 14, and 3 and 15, giving codes 1, 2 and 0 in that
        // order; any other type leaves keyData null.
        switch (type) {
            case 13:
            case 1:
                keyData = new ScalarBuffer((byte) 1);
                break;
            case 14:
            case 2:
                keyData = new ScalarBuffer((byte) 2);
                break;
            case 15:
            case 3:
                keyData = new ScalarBuffer((byte) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void writeBytes(byte[] buffer, short offset) throws ApduException, NullPointerException, ArrayIndexOutOfBoundsException {
        // keySize is in bits, so a 128-bit key loads 16 bytes starting at offset.
        keyData.loadBytes(buffer, offset, (short) (keySize / 8));
    }

    @Override
    public byte readByte(byte[] buffer, short offset) {
        return (byte) keyData.writeTo(buffer, offset);
    }

    public BlockCipher getEngine() throws ApduException {
        BlockCipher engine = null;
        if (!keyData.isInitialized()) {
            ApduException.fail((short) 2);
        }
        if (keyType == 1 || keyType == 2 || keyType == 3) {
            // Both size checks run in turn: 64 gives DESEngine, and 128 or 192 gives DESedeEngine.
            // Any other size, or a type outside both groups, returns null.
            if (keySize == 64) {
                engine = new DESEngine();
            }
            if (keySize == 128 || keySize == 192) {
                engine = new DESedeEngine();
            }
        } else if (keyType == 13 || keyType == 14 || keyType == 15) {
            engine = new AESEngine();
        }
        return engine;
    }

    public void loadBytes(byte[] buffer, short offset, short len) throws ApduException, NullPointerException, ArrayIndexOutOfBoundsException {
        keyData.loadBytes(buffer, offset, len);
    }

    @Override
    public KeyGenerationParameters generateParameters(SecureRandom sr) {
        return null;
    }

    @Override
    public CipherParameters toCipherParameters() throws ApduException {
        if (!keyData.isInitialized()) {
            ApduException.fail((short) 2);
        }
        return new KeyParameter(keyData.toBytes((byte) 1));
    }

    @Override
    public boolean isReady() {
        return keyData.isInitialized();
    }

    @Override
    public void reset() {
        keyData.clear();
    }

    @Override
    public void init(CipherParameters key) {
        // The cast needs a KeyParameter, so any other parameter type throws ClassCastException
        // before keyData changes.
        keyData.setBytes(((KeyParameter) key).getKey());
    }
}
