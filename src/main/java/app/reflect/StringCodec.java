package app.reflect;

/**
 * A decoder of the hidden strings. No decoder is written: each member is the plainest that
 * compiles and gives the empty string.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String text, char... keys) {
        return "";
    }

    public static String decodeExtended(String text, char... keys) {
        return "";
    }

    public static String decodeTriple(String text, char... keys) {
        return "";
    }

    public static String decodePair(String text, char... keys) {
        return "";
    }
}
