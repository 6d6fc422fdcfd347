/*
 * Declares a key-wrapping and cipher contract: wrap, encrypt and secure return ByteEncodable
 * results; unwrap, transform and compute return AidBuffer values; clear, lock and setMode return
 * nothing.
 */
package app.reflect;

public interface CryptoProtocol {

    ByteEncodable wrap(AidBuffer key) throws CipherFailure;

    AidBuffer unwrap(AidBuffer index, CommandHandler payload, byte[] info, short infoOffset, byte mode) throws CipherFailure;

    void clear();
    
    ByteEncodable encrypt(ProtocolConstants principal) throws CipherFailure;
    BaseProcessor decrypt(AidBuffer buffer);
    ByteEncodable secure(ProtocolConstants channel);

    void lock();
    
    AidBuffer transform(AidBuffer principal, CommandHandler channel) throws CipherFailure;
    AidBuffer compute(byte[] resource, short roffset, byte mode);

    void setMode(byte mode);
}
