package app.reflect;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.ZeroBytePadding;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.Arrays;

/**
 * Written from ResponseFactory.createResponse, which names it (as SignatureEngine) for the Java Card MAC codes
 * 1-8 and 0x12: DES CBC MACs of 4 bytes (odd codes) or 8 bytes (even codes) with no padding, ISO 9797 method 1
 * or 2, or PKCS#5 padding, and the AES-128 CBC MAC; keyed by CipherAdapter. Its members are those of its
 * sibling SignatureEngine: setMode or initCipher (with an IV) start, writeBuffer adds data, transmit signs,
 * verify compares; failures raise the same reason codes.
 */
final class MacSignatureEngine extends ResponseFactory {
    private final byte algorithm;
    private final int macSize;
    private Mac mac;

    MacSignatureEngine(byte algorithm) {
        this.algorithm = algorithm;
        this.macSize = algorithm == CODE_18 ? 16 : algorithm % 2 == 1 ? 4 : 8;
    }

    @Override
    public short getSignatureLength() {
        return (short) macSize;
    }

    @Override
    public byte getFlags() {
        return algorithm;
    }

    @Override
    public void setMode(BlockCipher2 key, byte mode) throws ApduException {
        start(key, null);
    }

    @Override
    public void initCipher(BlockCipher2 key, byte mode, byte[] iv, short offset, short length) throws ApduException {
        start(key, java.util.Arrays.copyOfRange(iv, offset, offset + length));
    }

    @Override
    public void writeBuffer(byte[] data, short offset, short length) throws ApduException {
        if (mac == null) ApduException.fail((short) 4);
        mac.update(data, offset, length);
    }

    @Override
    public short transmit(byte[] data, short offset, short length, byte[] output, short outputOffset) throws ApduException {
        byte[] value = finish(data, offset, length);
        System.arraycopy(value, 0, output, outputOffset, value.length);
        return (short) value.length;
    }

    @Override
    public boolean verify(byte[] message, short messageOffset, short messageLength,
                          byte[] expected, short expectedOffset, short expectedLength) throws ApduException {
        byte[] value = finish(message, messageOffset, messageLength);
        return expectedLength == value.length
                && Arrays.constantTimeAreEqual(value, java.util.Arrays.copyOfRange(expected, expectedOffset, expectedOffset + expectedLength));
    }

    private byte[] finish(byte[] data, short offset, short length) throws ApduException {
        writeBuffer(data, offset, length);
        byte[] value = new byte[mac.getMacSize()];
        mac.doFinal(value, 0);
        return value;
    }

    private void start(BlockCipher2 key, byte[] iv) throws ApduException {
        if (key == null || !key.isReady()) ApduException.fail((short) 2);
        if (!(key instanceof CipherAdapter)) ApduException.fail((short) 1);
        BlockCipherPadding padding = algorithm == 3 || algorithm == 4 ? new ZeroBytePadding()
                : algorithm == 5 || algorithm == 6 ? new ISO7816d4Padding()
                : algorithm == 7 || algorithm == 8 ? new PKCS7Padding() : null;
        mac = new CBCBlockCipherMac(((CipherAdapter) key).getEngine(), macSize * 8, padding);
        CipherParameters params = ((CipherAdapter) key).toCipherParameters();
        mac.init(iv == null ? params : new ParametersWithIV(params, iv));
    }
}
