/*
 * Holds one RSA key in two ScalarBuffers, the modulus in decryptor and the exponent in encryptor,
 * and converts it to and from Bouncy Castle parameters. The header methods copy the modulus in and
 * out, and the payload methods do the same for the exponent. toCipherParameters needs both buffers
 * set, and generateParameters reuses a stored public exponent when one is present.
 */
package app.reflect;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class RsaCipher2 extends AbstractRsaCipher implements ChannelIoBuffer, ByteChannel {

	public boolean isPrivateKey;
	public ScalarBuffer encryptor = new ScalarBuffer();
	public ScalarBuffer decryptor = new ScalarBuffer();

	public RsaCipher2(RSAKeyParameters params) {
		// The key size is the modulus bit length cast to short, and init then loads both values.
		this(params.isPrivate(), (short) params.getModulus().bitLength());
		init(params);
	}

	public RsaCipher2(boolean isPrivate, short keySize) {
		isPrivateKey = isPrivate;
		this.keySize = keySize;
		keyType = isPrivate ? (byte) 5 : (byte) 4;
	}

	public static KeyGenerationParameters createKeyGenParams(short size, SecureRandom random) {
		// Uses the public exponent 0x10001 (65537) with a prime certainty of 80.
		return new RSAKeyGenerationParameters(new BigInteger("10001", 16), random, size, 80);
	}

	@Override
	public void writeHeader(byte[] data, short offset, short length) throws ApduException {
		decryptor.loadBytes(data, offset, length);
	}

	@Override
	public short readHeader(byte[] data, short offset) {
		return decryptor.writeTo(data, offset);
	}

	@Override
	public void writePayload(byte[] data, short offset, short length) throws ApduException {
		encryptor.loadBytes(data, offset, length);
	}

	@Override
	public short readPayload(byte[] data, short offset) {
		return encryptor.writeTo(data, offset);
	}

	@Override
	public CipherParameters toCipherParameters() {
		if (!isReady()) {
			// Fails with code 2 unless both the modulus and the exponent are loaded.
			ApduException.fail((short) 2);
		}
		return new RSAKeyParameters(isPrivateKey, decryptor.toBigInteger(), encryptor.toBigInteger());
	}

	@Override
	public KeyGenerationParameters generateParameters(SecureRandom random) {
		// A private exponent cannot serve as a public exponent, so a private key and an empty
		// buffer both fall back to 65537.
		if (isPrivateKey || !encryptor.isInitialized()) {
			return createKeyGenParams(keySize, random);
		}
		return new RSAKeyGenerationParameters(encryptor.toBigInteger(), random, keySize, 80);
	}

	@Override
	public boolean isReady() {
		return encryptor.isInitialized() && decryptor.isInitialized();
	}

	@Override
	public void reset() {
		encryptor.clear();
		decryptor.clear();
	}

	@Override
	public void init(CipherParameters params) {
		// Any other CipherParameters type throws ClassCastException, and isPrivateKey and keySize
		// are left unchanged.
		RSAKeyParameters rsaParams = (RSAKeyParameters) params;
		decryptor.setBigInteger(rsaParams.getModulus());
		encryptor.setBigInteger(rsaParams.getExponent());
	}

}
