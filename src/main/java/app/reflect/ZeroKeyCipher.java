/*
 * Supplies a new 16-byte zero array as its key on each call and does nothing on reset; runCipher
 * lets only this class use sentinelKey.
 */
package app.reflect;

public class ZeroKeyCipher extends AesCbcCipher {
    public static int flagB = 53;
    public static int flagA = 1;
    public static int flagC;
    public static int flagD = 2;

    public static int constantFifty() {
        return 50;
    }


    @Override
    public void reset() {
    }

    @Override
    public byte[] getKey() {
        if ((flagB + flagA) * flagB % flagD != flagC) {
            flagB = constantFifty();
            flagC = constantFifty();
        }
        return new byte[16];
    }
}
