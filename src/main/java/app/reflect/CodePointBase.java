package app.reflect;

/**
 * The base of the code point ranges that {@link StringDecoder}'s decoders work in. Its members
 * beyond those that the ranges implement are a decoder of the hidden strings, whose logic is not
 * in the sources: each is the plainest member that compiles and decodes nothing.
 */
public abstract class CodePointBase {

    public int rangeSize() {
        return 0;
    }

    public int toOffset(int index) {
        return 0;
    }

    public int wrap(int index) {
        return 0;
    }

    public boolean isInRange(int index) {
        return false;
    }

    public boolean isSupplementary(int codePoint) {
        return false;
    }

    public int fromSurrogateIndex(int index) {
        return 0;
    }

    public int toSurrogateIndex(int index) {
        return 0;
    }

    public int getSupplementaryUnit() {
        return 0;
    }

    public int getValue(int codePoint) {
        return 0;
    }

    public int decodeValue(int value) {
        return 0;
    }

    public static CodePointBase getDecoder(int codePoint) {
        return null;
    }
}
