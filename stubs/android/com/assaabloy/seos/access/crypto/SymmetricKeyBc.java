/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.crypto;

import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/** A session key over Bouncy Castle: AES-CBC (ISO 7816-4 padding when asked) and AES-CMAC. */
public final class SymmetricKeyBc implements SymmetricKey {
    private final EncryptionAlgorithm algorithm;
    private final byte[] key;

    public SymmetricKeyBc(EncryptionAlgorithm algorithm, byte[] key) {
        this.algorithm = algorithm;
        this.key = key.clone();
    }

    @Override
    public EncryptionAlgorithm algorithm() {
        return algorithm;
    }

    @Override
    public byte[] cmac(byte[] data) {
        CMac mac = new CMac(new AESEngine());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] iv, boolean pad) {
        return run(true, data, iv, pad);
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] iv, boolean pad) {
        return run(false, data, iv, pad);
    }

    private byte[] run(boolean encrypt, byte[] data, byte[] iv, boolean pad) {
        BlockCipher cbc = new CBCBlockCipher(new AESEngine());
        ParametersWithIV params = new ParametersWithIV(new KeyParameter(key), iv);
        if (!pad) {
            if (data.length % cbc.getBlockSize() != 0) {
                throw new SeosException("Data is not a multiple of the block size: " + data.length);
            }
            cbc.init(encrypt, params);
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i += cbc.getBlockSize()) {
                cbc.processBlock(data, i, out, i);
            }
            return out;
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(cbc, new ISO7816d4Padding());
        cipher.init(encrypt, params);
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            length += cipher.doFinal(out, length);
        } catch (InvalidCipherTextException e) {
            throw new SeosException("Bad padding", e);
        }
        return Arrays.copyOf(out, length);
    }
}
