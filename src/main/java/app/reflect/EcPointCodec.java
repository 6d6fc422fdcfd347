/*
 * Holds an elliptic-curve public point as uncompressed bytes in a ScalarBuffer and rebuilds
 * BouncyCastle ECPublicKeyParameters from it, using the curve domain supplied by the base class.
 * Points come in from key parameters through init or as raw bytes through readPoint. They go out
 * through writePoint or toCipherParameters, and the latter needs both the base and the buffer
 * ready.
 */
package app.reflect;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

public class EcPointCodec extends EcKeyBase implements ExtendedChannelIo {

  public ScalarBuffer scalar = new ScalarBuffer();

  public EcPointCodec(byte scalarBufferMode, short flags) {
    super(scalarBufferMode, flags);
  }

  public EcPointCodec(ECPublicKeyParameters params) {
    super(params);
    init(params);
  }

  @Override
  public short writePoint(byte[] buffer, short offset) throws ApduException {
    return scalar.writeTo(buffer, offset);
  }

  @Override
  public CipherParameters toCipherParameters() {
    if (!isReady()) {
      ApduException.throwApdu((short) 0x0002);
    }

    ECDomainParameters cp = getDomainParameters();
    // Decodes the stored uncompressed encoding back into a point on the base class's curve.
    ECPoint Q = cp.getCurve().decodePoint(scalar.toBytes((byte) 1));
    return new ECPublicKeyParameters(Q, cp);
  }

  @Override
  public boolean isReady() {
    return isBaseReady() && scalar.isInitialized();
  }

  @Override
  public void reset() {
    super.reset();
    scalar.clear();
  }

  @Override
  public void init(CipherParameters params) {
    scalar.setBytes(((ECPublicKeyParameters) params).getQ().getEncoded(false));
  }

  @Override
  public void readPoint(byte[] buffer, short offset, short length) throws ApduException {
    scalar.loadBytes(buffer, offset, length);
  }
}
