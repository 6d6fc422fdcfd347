/*
 * Puts Bouncy Castle message digests behind the ApduCodec methods, with the algorithm chosen once
 * by a byte code in the constructor. The digest can be fed in pieces with update and finished with
 * digest, and reset clears any partial input.
 */
package app.reflect;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

public class DigestAdapter extends ApduCodec {

  private byte algorithm;
  private Digest digest;

  public DigestAdapter(byte algorithm) {
    this.algorithm = algorithm;

    GeneralDigest digest;

    // Codes 1 to 4 select SHA-1, MD5, RIPEMD-160 and SHA-256. Any other code goes to
    // ApduException.fail with reason 3.
    switch (algorithm) {
      case 4:
        digest = new SHA256Digest();
        break;
      case 1:
        digest = new SHA1Digest();
        break;
      case 2:
        digest = new MD5Digest();
        break;
      case 3:
        digest = new RIPEMD160Digest();
        break;
      default:
        ApduException.fail((short) 3);
        return;
    }

    this.digest = digest;
  }

  @Override
  public void reset() {
    digest.reset();
  }

  @Override
  public void update(byte[] buf, short offset, short len) {
    digest.update(buf, offset, len);
  }

  @Override
  public byte getAlgorithm() {
    return algorithm;
  }

  @Override
  public byte getDigestSize() {
    // Digest sizes here run from 16 to 32 bytes, so the byte cast keeps them intact.
    return (byte) digest.getDigestSize();
  }

  @Override
  public short digest(byte[] inbuf, short inoff, short len, byte[] outbuf, short outoff) {
    // Adds the last input before doFinal. doFinal writes the hash at outoff, returns its length
    // (for example 32 for SHA-256) and resets the digest for reuse.
    digest.update(inbuf, inoff, len);
    return (short) digest.doFinal(outbuf, outoff);
  }
}
