package app.reflect;

/**
 * A key source of the hidden strings. Its values are not in the sources; each member is the
 * plainest that compiles, so no hidden string can be decoded.
 */
public final class XorKey9C69 {
    private XorKey9C69() {
    }

    public static int value() {
        return 0;
    }
}
