/*
 * Extends ChannelState with writing key bytes from a buffer and reading them back into one.
 */
package app.reflect;

public interface KeyStore2 extends ChannelState {
    void writeBytes(byte[] buffer, short offset) throws ApduException, NullPointerException, ArrayIndexOutOfBoundsException;

    byte readByte(byte[] buffer, short offset) throws ApduException;
}
