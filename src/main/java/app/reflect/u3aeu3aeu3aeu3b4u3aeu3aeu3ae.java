package app.reflect;

/**
 * A key source of the hidden strings. Its values are not in the sources; each member is the
 * plainest that compiles, so no hidden string can be decoded.
 */
public final class u3aeu3aeu3aeu3b4u3aeu3aeu3ae {
    private u3aeu3aeu3aeu3b4u3aeu3aeu3ae() {
    }

    public static int ЭЭ042DЭ042DЭ042D() {
        return 0;
    }
}
