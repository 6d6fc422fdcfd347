/*
 * Holds an elliptic-curve private key as a scalar buffer on top of EcKeyBase, which supplies the
 * domain parameters. The scalar is filled either from BouncyCastle ECPrivateKeyParameters through
 * init or from raw bytes through flushBuffer, and readPartial writes it back out. The key counts
 * as ready only when both the base and the scalar are set, and toCipherParameters then rebuilds
 * BouncyCastle parameters from the two.
 */
package app.reflect;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;

public class EcPrivateKeyEngine extends EcKeyBase implements BufferStream {

    public ScalarBuffer engine = new ScalarBuffer();

    public EcPrivateKeyEngine(byte algorithm, short length) {
        super(algorithm, length);
    }

    public EcPrivateKeyEngine(ECPrivateKeyParameters keyParameters) {
        super(keyParameters);
        init(keyParameters);
    }

    @Override
    public CipherParameters toCipherParameters() {
        if(!isReady())
            ApduException.fail((short) 2);
        return new ECPrivateKeyParameters(engine.toBigInteger(), getDomainParameters());
    }

    @Override
    public short readPartial(byte[] buffer, short offset) throws ApduException {
        return engine.writeTo(buffer, offset);
    }

    @Override
    public boolean isReady() {
        return isBaseReady() && engine.isInitialized();
    }

    @Override
    public void flushBuffer(byte[] buffer, short offset, short length) throws ApduException {
        engine.loadBytes(buffer, offset, length);
    }

    @Override
    public void reset() {
            super.reset();
            engine.clear();
    }

    @Override
    public void init(CipherParameters keyPair) {
        // Casts without checking, so any other CipherParameters type throws ClassCastException.
        engine.setBigInteger(((ECPrivateKeyParameters) keyPair).getD());
    }
}
