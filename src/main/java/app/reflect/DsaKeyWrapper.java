/*
 * Holds a DSA public key as four byte buffers (P, Q, G and the value Y) and converts between them
 * and Bouncy Castle parameters. init copies a key in through load, while toCipherParameters and
 * generateParameters build Bouncy Castle objects back from the buffers. toCipherParameters checks
 * isReady, so all four parts must be set first, and reset clears them. DsaPrivateKeyWrapper reuses
 * the same buffers, with value holding X instead of Y.
 */
package app.reflect;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.util.BigIntegers;

/**
 * A DSA public key of the card engine (written from FrameFactory, which builds it for code 7): P, Q, G and
 * the public value Y, loaded from Bouncy Castle parameters.
 */
public class DsaKeyWrapper extends AbstractRsaCipher {
    public ScalarBuffer p = new ScalarBuffer();
    public ScalarBuffer q = new ScalarBuffer();
    public ScalarBuffer g = new ScalarBuffer();
    public ScalarBuffer value = new ScalarBuffer();

    public DsaKeyWrapper(short keySize) {
        // Type 7 marks the public key; DsaPrivateKeyWrapper passes 8 through the protected
        // constructor.
        this((byte) 7, keySize);
    }

    protected DsaKeyWrapper(byte keyType, short keySize) {
        this.keyType = keyType;
        this.keySize = keySize;
    }

    public DSAParameters getDsaParameters() {
        return new DSAParameters(p.toBigInteger(), q.toBigInteger(), g.toBigInteger());
    }

    @Override
    public CipherParameters toCipherParameters() {
        // If any of P, Q, G or the value is unset, this fails with reason 2.
        if (!isReady()) {
            ApduException.fail((short) 2);
        }
        return new DSAPublicKeyParameters(value.toBigInteger(), getDsaParameters());
    }

    @Override
    public KeyGenerationParameters generateParameters(SecureRandom random) {
        return new DSAKeyGenerationParameters(random, getDsaParameters());
    }

    @Override
    public void init(CipherParameters params) {
        // A parameter object that is not a DSA public key throws ClassCastException here.
        load(params, ((DSAPublicKeyParameters) params).getY());
    }

    protected void load(CipherParameters params, BigInteger keyValue) {
        DSAParameters dsa = ((DSAKeyParameters) params).getParameters();
        // asUnsignedByteArray drops the sign byte that BigInteger adds, so 255 is stored as the
        // single byte FF, not 00 FF.
        p.setBytes(BigIntegers.asUnsignedByteArray(dsa.getP()));
        q.setBytes(BigIntegers.asUnsignedByteArray(dsa.getQ()));
        g.setBytes(BigIntegers.asUnsignedByteArray(dsa.getG()));
        value.setBytes(BigIntegers.asUnsignedByteArray(keyValue));
    }

    @Override
    public boolean isReady() {
        return p.isInitialized() && q.isInitialized() && g.isInitialized() && value.isInitialized();
    }

    @Override
    public void reset() {
        p.clear();
        q.clear();
        g.clear();
        value.clear();
    }
}
