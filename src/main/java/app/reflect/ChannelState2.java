/*
 * Declares reading of single bytes and lengths, plus readiness checks and reset.
 */
package app.reflect;

public interface ChannelState2 {
    byte readByte();

    boolean isReady();

    void reset();

    short readLength();
}
