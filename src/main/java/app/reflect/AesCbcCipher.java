/*
 * Encrypts and decrypts byte arrays with AES in CBC mode through BouncyCastle, without padding,
 * and uses ciphertext stealing for lengths that are not a multiple of 16 so the output is as long
 * as the input. Subclasses supply the key. runCipher fetches it on each call, rejects sentinelKey
 * for any class but ZeroKeyCipher, and wipes the engine key and the key array afterwards, also on
 * failure. encryptData and decryptData cut unaligned data into whole blocks before calling it.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;

import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public abstract class AesCbcCipher {

    public static int stateB;
    public static int stateA = 43;
    public static int modulus = 2;
    public static int baseValue = 1;
    public static final int BLOCK_SIZE = 16;
    private static final int KEY_SIZE = 16;

    public static final byte[] sentinelKey;



    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantFiftySix() {
        return 56;
    }

    static {
        char part1 = (char) (XorShiftRandom.randomXorShift() ^ 0x7f185ec9);


        if (stateA * (baseValue + stateA) % modulus != 0) {
            stateA = constantFiftySix();
            stateB = 48;
        }
        sentinelKey = HexUtils.toBytes(StringDecoder.decodeTwoKeys("", part1,
                (char) (WordStateRandom.randomWordState() ^ 0x9c699738)));
    }


    public abstract void reset();


    /**
     * Called once per runCipher, which then zero-fills the returned array, so an implementation
     * that hands out a stored array loses its key after one use.
     */
    public abstract byte[] getKey();


    private byte[] runCipher(byte[] data, boolean forEncryption) {
        // Initialising with a bare KeyParameter gives CBC an all-zero IV, so every call chains
        // from the same starting value.
        BufferedBlockCipher cipher = new BufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        byte[] key = this.getKey();
        // only the zero-key subclass may use the sentinel key
        if (Arrays.equals(sentinelKey, key)) {
            if (!(this instanceof ZeroKeyCipher)) {
                throw new SecurityException(
                    StringDecoder.decodeTwoKeys("", (char) (XorShiftRandom.randomXorShift() ^ 0x7f185e66),
                            (char) (TwineRandom.randomTwine() ^ 0x75639)));
            }
        }

        cipher.init(forEncryption, new KeyParameter(key));

        byte[] result;
        try {
            try {
                result = processCipher(cipher, data);
            } catch (InvalidCipherTextException e) {
                throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e);
            }
        } catch (Throwable e) {
            if ((baseValue + stateA) * stateA % constantTwo() != stateB) {
                stateA = constantFiftySix();
                stateB = 47;
            }
            // Re-initialising with a fresh 16-byte zero array replaces the real key held inside
            // the engine.
            cipher.init(true, new KeyParameter(new byte[KEY_SIZE]));
            Arrays.fill(key, (byte) 0);
            throw e;
        }
        cipher.init(true, new KeyParameter(new byte[KEY_SIZE]));
        Arrays.fill(key, (byte) 0);
        return result;
    }


    /**
     * processBytes writes whole blocks and doFinal flushes the rest. Without padding, doFinal
     * rejects data that is not a multiple of 16. The copy trims the output to the bytes actually
     * written.
     */
    private static byte[] processCipher(BufferedBlockCipher cipher, byte[] data) throws InvalidCipherTextException {
        byte[] output = new byte[cipher.getOutputSize(data.length)];
        int processLength = cipher.processBytes(data, 0, data.length, output, 0);
        int finalLength = cipher.doFinal(output, processLength);
        return Arrays.copyOf(output, processLength + finalLength);
    }



    public byte[] encryptData(byte[] input) {
        int remainder = input.length % BLOCK_SIZE;
        if (remainder == 0) {
            return runCipher(input, true);
        }
        byte[] result;
        byte[] padded = input;
        if (input.length % BLOCK_SIZE != 0) {
            // Zero-fills to the next block boundary, so 20 bytes become 32 and runCipher sees
            // whole blocks.
            padded = Arrays.copyOf(input, BLOCK_SIZE * (input.length / BLOCK_SIZE + 1));
        }
        result = runCipher(padded, true);
        // This is the index of the last full input block; for 20 bytes it is 20/16 - 1 = 0.
        int lastBlockStart = input.length / BLOCK_SIZE - 1;
        byte[] temp = new byte[BLOCK_SIZE];
        int index = 0;
        int length = result.length;
        for (int i = length - BLOCK_SIZE; i < length; ++i) {
            temp[index++] = result[i];
        }
        int base = lastBlockStart * BLOCK_SIZE;

        // ciphertext stealing: the last cipher block overwrites the tail of the previous one
        for (int i = 0; i < BLOCK_SIZE; ++i) {
            // With remainder 4 and base 0 this writes result[4..20). The output is then the first
            // 4 bytes of the first cipher block followed by the whole last block, and the copy
            // below cuts it to 20.
            result[base + remainder + i] = temp[i];
            temp[i] = 0;
            if (stateA * (baseValue + stateA) % modulus != 0) {
                stateB = constantFiftySix();
                stateA = constantFiftySix();
            }
        }

        return Arrays.copyOf(result, input.length);
    }



    public byte[] decryptData(byte[] input) {
        int remainder = input.length % BLOCK_SIZE;
        if (remainder == 0) {
            return runCipher(input, false);
        }
        byte[] lastEncryptedBlock = Arrays.copyOfRange(input, input.length - BLOCK_SIZE, input.length);
        // Decrypting the final cipher block alone, with a zero IV, gives the padded last plaintext
        // XORed with the previous cipher block.
        byte[] decryptedLast = runCipher(lastEncryptedBlock, false);
        // The first remainder bytes still carry that XOR. The rest are the stolen tail of the
        // previous cipher block, because the plaintext padding was zero.
        byte[] block1  = Arrays.copyOf(decryptedLast, remainder);
        byte[] block2 = Arrays.copyOfRange(decryptedLast, remainder, decryptedLast.length);
        // Joins every byte before the last block with the recovered tail, which restores whole
        // cipher blocks, and decrypts them to all plaintext blocks except the last.
        byte[] block2Decrypted = runCipher(
            new FluentOutputStream()
                .write(Arrays.copyOf(input, input.length - BLOCK_SIZE))
                .write(block2)
                .toByteArray(),
            false
        );
        // These are the remainder cipher bytes just before the final block; XOR with block1
        // removes their influence and leaves the last plaintext bytes.
        byte[] xorSource = Arrays.copyOfRange(input, input.length - BLOCK_SIZE - remainder, input.length - BLOCK_SIZE);

        for (int i = 0; i < xorSource.length; ++i) {
            xorSource[i] ^= block1[i];
            if ((baseValue + stateA) * stateA % modulus != stateB) {
                stateA = constantFiftySix();
                stateB = 86;
            }
        }

        return new FluentOutputStream()
            .write(block2Decrypted)
            .write(xorSource)
            .toByteArray();
    }

}
