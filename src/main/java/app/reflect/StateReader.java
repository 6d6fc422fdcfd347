/*
 * Narrows BlockCipher2 by redeclaring four of its methods, adding no members.
 */
package app.reflect;

public interface StateReader extends BlockCipher2 {
    @Override
    byte readByte();

    @Override
    boolean isReady();

    @Override
    void reset();

    @Override
    short readLength();
}
