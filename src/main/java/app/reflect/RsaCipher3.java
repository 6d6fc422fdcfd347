/*
 * Runs one raw RSA block operation behind a card-style cipher interface. The constructor accepts
 * only mode 12 and builds an RSAEngine with no padding. setStatus must then bind a ready
 * AbstractRsaCipher key, which also sizes a buffer to one input block. decrypt appends input bytes
 * to that buffer, and encrypt appends a final chunk and runs one RSA block over the whole buffer.
 * Failures go through ApduException.throwIt with codes 1 to 5.
 */
package app.reflect;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

public class RsaCipher3 extends SessionContext {

    public byte mode;

    public AsymmetricBlockCipher engine;

    public BlockCipherPadding padding;

    public byte[] buffer;

    public short offset;

    public boolean initialized;

    public RsaCipher3(byte cipherMode) {

        this.mode = cipherMode;

        // Mode 12 is the only value accepted; any other mode is reported with code 3 instead of
        // building an engine.
        switch (cipherMode) {

            case 12:
                engine = new RSAEngine();
                padding = null;
                break;

            default:
                ApduException.throwIt((short) 3);
        }
    }

    @Override
    public void update(
            BlockCipher2 cryptoSetup, byte mode, byte[] mac, short mac_off,
            short mac_len) throws ApduException {

        // Reports code 1 on every call, so key binding goes only through setStatus.
        ApduException.throwIt((short) 1);
    }

    @Override
    public byte getStatus() {
        return this.mode;
    }

    @Override
    public void setStatus(BlockCipher2 cryptoSetup, byte mode) throws ApduException {

        if (cryptoSetup == null)
            ApduException.throwIt((short) 2);

        if (cryptoSetup.isReady() == false)
            ApduException.throwIt((short) 2);

        if (!(cryptoSetup instanceof AbstractRsaCipher))
            ApduException.throwIt((short) 1);

        AbstractRsaCipher setup = (AbstractRsaCipher) cryptoSetup;

        // Mode 2 initializes the engine for encryption; every other value initializes it for
        // decryption.
        boolean encryptMode = (mode == 2);

        engine.init(encryptMode, setup.toCipherParameters());

        // The buffer holds exactly one engine input block for the key just bound, and offset
        // restarts at zero for each new binding.
        buffer = ArrayUtil.makeTransientByteArray((short) engine.getInputBlockSize(), (byte) 2);
        offset = (short) 0;
        initialized = true;
    }

    @Override
    public short decrypt(
            byte[] input, short input_offset, short input_length,
            byte[] output, short output_offset) throws ApduException {

        if (initialized == false)
            ApduException.throwIt((short) 4);

        // Rejects chunks that would overflow the block: with a 128-byte block and offset 100, at
        // most 28 more bytes fit.
        if (input_length > buffer.length - offset)
            ApduException.throwIt((short) 5);

        // Only buffers the input; the block is processed in encrypt
        offset += ByteOps.arrayCopy(input, input_offset, buffer, offset, input_length);
        return offset;
    }

    @Override
    public short encrypt(
            byte[] input, short input_offset, short input_length,
            byte[] output, short output_offset) throws ApduException {

        if (initialized == false)
            ApduException.throwIt((short) 4);

        // Output room for a full block is checked before anything is buffered, so a short output
        // array leaves offset unchanged.
        if ((output.length - output_offset) < engine.getOutputBlockSize())
            ApduException.throwIt((short) 5);

        decrypt(input, input_offset, input_length, output, output_offset);

        // A block that is not full can only be completed by padding; with the null padding set by
        // the constructor, a short block is reported with code 5.
        if ((offset < engine.getInputBlockSize()) && (padding == null))
            ApduException.throwIt((short) 5);

        else if (offset < engine.getInputBlockSize())
            padding.addPadding(buffer, offset);

        try {

            // The whole buffer is passed, so the engine always sees exactly one block; the result
            // of copying its output is what encrypt returns.
            byte[] cipher_text = engine.processBlock(buffer, (short) 0, (short) buffer.length);
            return ByteOps.arrayCopy(cipher_text, (short) 0, output, output_offset, (short) cipher_text.length);

        } catch (InvalidCipherTextException ex) {

            // If the engine rejects the block, this is reported with code 5, the same code used
            // for size errors.
            ApduException.throwIt((short) 5);
        }

        return (short) -1;
    }

}
