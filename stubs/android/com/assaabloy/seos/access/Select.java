/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access;

/** Which application of the applet a session selects: the default (administration) one, or an empty applet. */
public final class Select {
    public enum Kind { DEFAULT, EMPTY_SEOS }

    private static final Select DEFAULT = new Select(Kind.DEFAULT);
    private static final Select EMPTY_SEOS = new Select(Kind.EMPTY_SEOS);

    private final Kind kind;

    private Select(Kind kind) {
        this.kind = kind;
    }

    public static Select selectDefault() {
        return DEFAULT;
    }

    public static Select selectEmptySeos() {
        return EMPTY_SEOS;
    }

    public Kind kind() {
        return kind;
    }
}
