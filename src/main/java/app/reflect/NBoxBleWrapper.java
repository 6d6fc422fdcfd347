/*
 * Runs the card engine's DES and AES operations through Bouncy Castle, with the one-byte algorithm
 * code choosing the chaining mode and padding. Each setStatus or update call makes a new buffered
 * cipher in start and drops any earlier one, so an operation still in progress is lost. Input can
 * be fed in several decrypt calls before one encrypt call, which also runs doFinal.
 */
package app.reflect;

import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Written from SessionContext.create, which names it for the card engine's DES and AES ciphers (the Java Card
 * cipher codes 1-8, 13 and 14: CBC for 1-4 and 13, ECB for the others; no padding, ISO 9797 method 1 or 2, or
 * PKCS#5), and from its sibling RsaCipher3: setStatus starts an operation with a key (update with an IV),
 * decrypt processes input, encrypt ends the operation; failures raise the same reason codes.
 */
final class NBoxBleWrapper extends SessionContext {
    private final byte algorithm;
    /**
     * Stays null until setStatus or update runs, and until then decrypt and encrypt raise reason
     * 4.
     */
    private BufferedBlockCipher cipher;

    NBoxBleWrapper(byte algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public byte getStatus() {
        return algorithm;
    }

    @Override
    public void setStatus(BlockCipher2 key, byte mode) throws ApduException {
        start(key, mode, null);
    }

    @Override
    public void update(BlockCipher2 key, byte mode, byte[] iv, short offset, short length) throws ApduException {
        // Only the given slice becomes the IV; with offset 2 and length 16, bytes 2 to 17 are
        // used.
        start(key, mode, Arrays.copyOfRange(iv, offset, offset + length));
    }

    @Override
    public short decrypt(byte[] input, short inputOffset, short inputLength, byte[] output, short outputOffset) throws ApduException {
        if (cipher == null) ApduException.throwIt((short) 4);
        // Returns only the bytes the buffered cipher lets out, so a trailing partial block stays
        // buffered until encrypt.
        return (short) cipher.processBytes(input, inputOffset, inputLength, output, outputOffset);
    }

    @Override
    public short encrypt(byte[] input, short inputOffset, short inputLength, byte[] output, short outputOffset) throws ApduException {
        if (cipher == null) ApduException.throwIt((short) 4);
        try {
            int length = cipher.processBytes(input, inputOffset, inputLength, output, outputOffset);
            // The total is what processBytes wrote plus what doFinal wrote after it; 20 bytes
            // under PKCS7 with 16-byte blocks give 16 + 16 = 32.
            return (short) (length + cipher.doFinal(output, outputOffset + length));
        } catch (InvalidCipherTextException | DataLengthException e) {
            // A bad padding or an input that is not a whole number of blocks gives reason 5.
            ApduException.throwIt((short) 5);
            return 0;
        }
    }

    private void start(BlockCipher2 key, byte mode, byte[] iv) throws ApduException {
        // Reason 2 means no key or a key that is not ready, and reason 1 means a key that is not a
        // CipherAdapter.
        if (key == null || !key.isReady()) ApduException.throwIt((short) 2);
        if (!(key instanceof CipherAdapter)) ApduException.throwIt((short) 1);
        BlockCipher engine = ((CipherAdapter) key).getEngine();
        CipherParameters params = ((CipherAdapter) key).toCipherParameters();
        // Without an IV, CBC starts from an all-zero block of the engine's block size.
        if (algorithm <= 4 || algorithm == 13) {
            engine = new CBCBlockCipher(engine);
            params = new ParametersWithIV(params, iv != null ? iv : new byte[engine.getBlockSize()]);
        } else if (iv != null) {
            ApduException.throwIt((short) 1);
        }
        // Codes 1, 5, 13 and 14 get no padding, so their input must fill whole blocks.
        BlockCipherPadding padding = algorithm == 2 || algorithm == 6 ? new ZeroBytePadding()
                : algorithm == 3 || algorithm == 7 ? new ISO7816d4Padding()
                : algorithm == 4 || algorithm == 8 ? new PKCS7Padding() : null;
        cipher = padding == null ? new BufferedBlockCipher(engine) : new PaddedBufferedBlockCipher(engine, padding);
        // Mode 2 sets the cipher up to encrypt, and any other value sets it up to decrypt.
        cipher.init(mode == 2, params);
    }
}
