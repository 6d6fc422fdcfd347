/*
 * Keeps one byte string, either loaded or not, and exposes it as raw bytes or as an unsigned
 * BigInteger. Every read checks the loaded flag first and throws status 2 when nothing has been
 * loaded.
 */
package app.reflect;

import java.math.BigInteger;

import org.bouncycastle.util.BigIntegers;

public final class ScalarBuffer {

  private byte mode;
  private byte[] data;
  private boolean loaded;

  public ScalarBuffer() {
    this((byte) 0);
  }

  public ScalarBuffer(byte mode) {
    this.loaded = false;
    this.mode = mode;
  }

  public ScalarBuffer(BigInteger val) {
    this(val.toByteArray(), (short) 0, (short) val.toByteArray().length);
  }

  public ScalarBuffer(byte[] data, short srcPos, short length) {

    loadBytes(data, srcPos, length);
  }


  public byte[] toBytes(byte padding) {
    if (!loaded) {
      ApduException.throwApdu((short) 2);
    }

    byte[] result = ArrayUtil.newArray((short) data.length, padding);

    writeTo(result, (short) 0);
    return result;
  }


  public boolean isInitialized() {
    return loaded;
  }

  public void clear() {
    if (data != null) {
      ByteOps.fill(data, (short) 0, (short) data.length, (byte) 0);
    }
    loaded = false;
  }


  public void setBigInteger(BigInteger val) {
    // Encodes the value as exactly 32 unsigned bytes, left-padded with zeros; BouncyCastle rejects
    // values that need more.
    setBytes(BigIntegers.asUnsignedByteArray(1 << 5, val));
  }


  public BigInteger toBigInteger() {
    if (!loaded) {
      ApduException.throwApdu((short) 2);
    }

    return BigIntegers.fromUnsignedByteArray(data);
  }


  public short writeTo(byte[] input, short inputOffset) {
    if (!loaded) {
      ApduException.throwApdu((short) 2);
    }

    // Throws status 1 when the space left after inputOffset cannot hold the whole buffer, for
    // example 65 stored bytes against 64 free.
    if (input.length - inputOffset < data.length) {
      ApduException.throwApdu((short) 1);
    }

    ByteOps.arraycopy(data, (short) 0, input, inputOffset, (short) data.length);
    return (short) data.length;
  }


  public void setBytes(byte[] input) {
    loadBytes(input, (short) 0, (short) input.length);
  }


  /**
   * The array is created only on the first load, sized by that load's length, and is kept
   * afterward, even through clear. Later loads copy into the same array, and writeTo, toBytes and
   * toBigInteger always use its full first length.
   */
  public void loadBytes(byte[] input, short inputOffset, short inputLen) {
    if (data == null) {
      switch (mode) {
        case 1:
          data = ArrayUtil.newArray(inputLen, (byte) 2);
          break;
        case 2:
          data = ArrayUtil.newArray(inputLen, (byte) 2);
          break;
        default:
          data = new byte[inputLen];
          break;
      }
    }
    ByteOps.arraycopy(input, inputOffset, data, (short) 0, inputLen);
    loaded = true;
  }
}
