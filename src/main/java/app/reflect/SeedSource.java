package app.reflect;

/**
 * Two uses in the tree share this name. As a key source of the hidden strings ({@link #value()}) its values
 * are not in the sources; the member is the plainest that compiles, so no hidden string can be decoded. As the
 * kind of a statistics record ({@code ValueHolder}, {@code ReportingChild}, {@code TaggedValue}) it is the
 * number that a record writes first; the vendor's numbers of the kinds are not in the tree, so each kind
 * writes its place in this list.
 */
public enum SeedSource {
    TAGGED_VALUE;

    public static int value() {
        return 0;
    }

    public int nextSeed() {
        return ordinal();
    }
}
