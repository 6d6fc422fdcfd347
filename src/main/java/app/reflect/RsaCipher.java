/*
 * Holds an RSA private key in CRT form as five ScalarBuffers. They are filled either at once from
 * Bouncy Castle's RSAPrivateCrtKeyParameters through init, or part by part through the write
 * methods, and the read methods copy each back out. isReady needs all five set, and only then does
 * toCipherParameters rebuild a CRT parameter object from them. reset clears the superclass state
 * as well as every part.
 */
package app.reflect;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

public class RsaCipher extends RsaCipher2 implements PublicKeyCipher {
    public ScalarBuffer q = new ScalarBuffer();
    public ScalarBuffer dp = new ScalarBuffer();
    public ScalarBuffer qInv = new ScalarBuffer();
    public ScalarBuffer p = new ScalarBuffer();
    public ScalarBuffer dq = new ScalarBuffer();

    public RsaCipher(RSAPrivateCrtKeyParameters key) {
        // The superclass receives a private RSAKeyParameters built from the modulus and the
        // private exponent, and init then copies the five CRT parts.
        super(new RSAKeyParameters(true, key.getModulus(), key.getExponent()));
        // Assigned after super returns, so type 6 holds whatever the superclass constructor set.
        keyType = 6;
        init(key);
    }

    /**
     * Starts empty, with len passed to the superclass; isReady stays false until all five parts
     * are written or init runs.
     */
    public RsaCipher(short len) {
        super(true, len);
        keyType = 6;
    }

    @Override
    public void writeP(byte[] buffer, short offset, short len) throws ApduException {
        p.loadBytes(buffer, offset, len);
    }

    @Override
    public short readQInv(byte[] buffer, short offset) {
        return qInv.writeTo(buffer, offset);
    }

    @Override
    public void writeDp(byte[] buffer, short offset, short len) throws ApduException {
        dp.loadBytes(buffer, offset, len);
    }

    @Override
    public short readDq(byte[] buffer, short offset) {
        return dq.writeTo(buffer, offset);
    }

    @Override
    public void writeQ(byte[] buffer, short offset, short len) throws ApduException {
        q.loadBytes(buffer, offset, len);
    }

    @Override
    public void writeDq(byte[] buffer, short offset, short len) throws ApduException {
        dq.loadBytes(buffer, offset, len);
    }

    @Override
    public short readP(byte[] buffer, short offset) {
        return p.writeTo(buffer, offset);
    }

    @Override
    public short readQ(byte[] buffer, short offset) {
        return q.writeTo(buffer, offset);
    }

    @Override
    public short readDp(byte[] buffer, short offset) {
        return dp.writeTo(buffer, offset);
    }

    @Override
    public void writeQInv(byte[] buffer, short offset, short len) throws ApduException {
        qInv.loadBytes(buffer, offset, len);
    }

    @Override
    public CipherParameters toCipherParameters() {
        // ApduException.fail is called with code 2 if even one of the five parts is unset.
        if (!isReady()) {
            ApduException.fail((short) 2);
        }
        // The modulus is recomputed as p times q, so p=61 and q=53 give 3233. The public and
        // private exponents are passed as null, which leaves the CRT parts as the only key
        // material.
        BigInteger m = (p.toBigInteger()).multiply(q.toBigInteger());
        return new RSAPrivateCrtKeyParameters(m, null, null, p.toBigInteger(), q.toBigInteger(), dp.toBigInteger(), dq.toBigInteger(), qInv.toBigInteger());
    }

    @Override
    public boolean isReady() {
        return p.isInitialized() && q.isInitialized() && dp.isInitialized() && dq.isInitialized() && qInv.isInitialized();
    }

    @Override
    public void reset() {
        super.reset();
        p.clear();
        q.clear();
        dp.clear();
        dq.clear();
        qInv.clear();
    }

    @Override
    public void init(CipherParameters key) {
        // The cast needs RSAPrivateCrtKeyParameters, and any other type throws ClassCastException
        // here before any part is set.
        p.setBigInteger(((RSAPrivateCrtKeyParameters) key).getP());
        q.setBigInteger(((RSAPrivateCrtKeyParameters) key).getQ());
        dp.setBigInteger(((RSAPrivateCrtKeyParameters) key).getDP());
        dq.setBigInteger(((RSAPrivateCrtKeyParameters) key).getDQ());
        qInv.setBigInteger(((RSAPrivateCrtKeyParameters) key).getQInv());
    }
}
