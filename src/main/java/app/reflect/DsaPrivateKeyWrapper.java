package app.reflect;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;

/** A DSA private key of the card engine (written from FrameFactory, which builds it for code 8): the private value X. */
public class DsaPrivateKeyWrapper extends DsaKeyWrapper {

    public DsaPrivateKeyWrapper(short keySize) {
        super((byte) 8, keySize);
    }

    @Override
    public CipherParameters toCipherParameters() {
        if (!isReady()) {
            ApduException.fail((short) 2);
        }
        return new DSAPrivateKeyParameters(value.toBigInteger(), getDsaParameters());
    }

    @Override
    public void init(CipherParameters params) {
        load(params, ((DSAPrivateKeyParameters) params).getX());
    }
}
