package app.reflect;

/**
 * A key source of the hidden strings. Its values are not in the sources; each member is the
 * plainest that compiles, so no hidden string can be decoded.
 */
public final class CharSalt {
    private CharSalt() {
    }

    public static int value() {
        return 0;
    }
}
