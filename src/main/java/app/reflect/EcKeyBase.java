package app.reflect;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.math.ec.ECCurve;

/**
 * The base of the card engine's EC keys (written from its subclasses EcPointCodec and EcPrivateKeyEngine, which
 * named it EcKeyBase and SignatureBase, and from FrameFactory): the curve's domain, over a prime field or over
 * F2m, set in parts through ByteStreamIo or from Bouncy Castle parameters. No caller shows which of ByteStreamIo's
 * setters of the same shape is which; they are taken in the order of its declarations: field, A, B, G, R.
 */
public abstract class EcKeyBase extends AbstractRsaCipher implements ByteStreamIo {
    private final ScalarBuffer field = new ScalarBuffer();
    private final ScalarBuffer a = new ScalarBuffer();
    private final ScalarBuffer b = new ScalarBuffer();
    private final ScalarBuffer g = new ScalarBuffer();
    private final ScalarBuffer r = new ScalarBuffer();
    private short cofactor;
    private boolean cofactorSet;
    // The exponents of the F2m reduction polynomial (e1 > e2 > e3; e2 and e3 are 0 for a trinomial).
    private short e1, e2, e3;
    private boolean binaryField;

    public EcKeyBase(byte keyType, short keySize) {
        this.keyType = keyType;
        this.keySize = keySize;
    }

    /** A key over the parameters' curve: codes as FrameFactory gives them (F2m 9 private, 10 public; Fp 11, 12). */
    public EcKeyBase(ECKeyParameters params) {
        ECDomainParameters domain = params.getParameters();
        boolean prime = domain.getCurve() instanceof ECCurve.Fp;
        this.keyType = (byte) ((prime ? 11 : 9) + (params.isPrivate() ? 0 : 1));
        this.keySize = (short) domain.getCurve().getFieldSize();
        setDomainParameters(domain);
    }

    public void setDomainParameters(ECDomainParameters domain) {
        ECCurve curve = domain.getCurve();
        if (curve instanceof ECCurve.Fp) {
            binaryField = false;
            field.setBigInteger(((ECCurve.Fp) curve).getQ());
        } else {
            ECCurve.F2m f2m = (ECCurve.F2m) curve;
            binaryField = true;
            boolean trinomial = f2m.isTrinomial();
            e1 = (short) (trinomial ? f2m.getK1() : f2m.getK3());
            e2 = (short) f2m.getK2();
            e3 = (short) (trinomial ? 0 : f2m.getK1());
        }
        a.setBigInteger(curve.getA().toBigInteger());
        b.setBigInteger(curve.getB().toBigInteger());
        g.setBytes(domain.getG().getEncoded(false));
        r.setBigInteger(domain.getN());
        setShort(domain.getH().shortValue());
    }

    public ECDomainParameters getDomainParameters() {
        if (!isBaseReady()) {
            ApduException.fail((short) 2);
        }
        BigInteger order = r.toBigInteger();
        BigInteger h = BigInteger.valueOf(cofactor);
        ECCurve curve = binaryField
                ? (e2 == 0 ? new ECCurve.F2m(keySize, e1, a.toBigInteger(), b.toBigInteger(), order, h)
                : new ECCurve.F2m(keySize, e3, e2, e1, a.toBigInteger(), b.toBigInteger(), order, h))
                : new ECCurve.Fp(field.toBigInteger(), a.toBigInteger(), b.toBigInteger(), order, h);
        return new ECDomainParameters(curve, curve.decodePoint(g.toBytes((byte) 0)), order, h);
    }

    public boolean isBaseReady() {
        return (binaryField || field.isInitialized()) && a.isInitialized() && b.isInitialized()
                && g.isInitialized() && r.isInitialized() && cofactorSet;
    }

    @Override
    public void reset() {
        field.clear();
        a.clear();
        b.clear();
        g.clear();
        r.clear();
        cofactorSet = false;
        binaryField = false;
    }

    @Override
    public KeyGenerationParameters generateParameters(SecureRandom random) {
        return new ECKeyGenerationParameters(getDomainParameters(), random);
    }

    // The prime of an Fp key.
    @Override
    public void writeBytes(byte[] buffer, short offset, short length) throws ApduException {
        binaryField = false;
        field.loadBytes(buffer, offset, length);
    }

    // An F2m trinomial x^m + x^e + 1.
    @Override
    public void writeLength(short e) throws ApduException {
        writeHeader(e, (short) 0, (short) 0);
    }

    // An F2m pentanomial x^m + x^e1 + x^e2 + x^e3 + 1.
    @Override
    public void writeHeader(short first, short second, short third) throws ApduException {
        binaryField = true;
        e1 = first;
        e2 = second;
        e3 = third;
    }

    @Override
    public void writeRange(byte[] buffer, short offset, short length) throws ApduException {
        a.loadBytes(buffer, offset, length);
    }

    @Override
    public void writeFrame(byte[] buffer, short offset, short length) throws ApduException {
        b.loadBytes(buffer, offset, length);
    }

    @Override
    public void writeChunk(byte[] buffer, short offset, short length) throws ApduException {
        g.loadBytes(buffer, offset, length);
    }

    @Override
    public void writeBlock(byte[] buffer, short offset, short length) throws ApduException {
        r.loadBytes(buffer, offset, length);
    }

    @Override
    public void setShort(short value) {
        cofactor = value;
        cofactorSet = true;
    }

    /** The prime, or for F2m the reduction polynomial as its bits. */
    @Override
    public short readLength(byte[] buffer, short offset) throws ApduException {
        if (!binaryField) {
            return field.writeTo(buffer, offset);
        }
        BigInteger polynomial = BigInteger.ONE.setBit(keySize).setBit(e1).setBit(e2).setBit(e3);
        return new ScalarBuffer(polynomial).writeTo(buffer, offset);
    }

    @Override
    public short readShortAt(byte[] buffer, short offset) throws ApduException {
        return a.writeTo(buffer, offset);
    }

    @Override
    public short readOffset(byte[] buffer, short offset) throws ApduException {
        return b.writeTo(buffer, offset);
    }

    @Override
    public short readFrame(byte[] buffer, short offset) throws ApduException {
        return g.writeTo(buffer, offset);
    }

    @Override
    public short readByteCount(byte[] buffer, short offset) throws ApduException {
        return r.writeTo(buffer, offset);
    }

    @Override
    public short readCount() throws ApduException {
        if (!cofactorSet) {
            ApduException.fail((short) 2);
        }
        return cofactor;
    }
}
