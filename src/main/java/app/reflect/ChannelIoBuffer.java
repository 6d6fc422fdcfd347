package app.reflect;

/**
 * The private side of an RSA key of the card engine (written from its implementer RsaCipher2, whose other
 * side, ByteChannel, declares the modulus and exponent members it carries).
 */
public interface ChannelIoBuffer extends ByteReader {
}
