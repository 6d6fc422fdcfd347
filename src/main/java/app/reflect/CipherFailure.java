/*
 * Exception that carries a short status code; fail always throws a new instance, so no code after
 * a call to it in the same branch runs.
 */
package app.reflect;

public class CipherFailure extends StatusHelper {
    public static final short VALUE_3 = 3;
    public static final short VALUE_1 = 1;
    public static final short VALUE_5 = 5;
    public static final short VALUE_2 = 2;
    public static final short VALUE_6 = 6;
    public static final short VALUE_4 = 4;

    public CipherFailure(short sw) {
        super(sw);
    }

    public static void fail(short sw) throws CipherFailure {
        throw new CipherFailure(sw);
    }
}
