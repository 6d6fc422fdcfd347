package com.selvarel.stream;

/**
 * The substitution boxes of the hidden-string cipher. Their values are not in the sources; the
 * boxes are left zero, the plainest member that compiles.
 */
@SuppressWarnings("all")
public final class SubstitutionTables {
    public static final SubstitutionTables INSTANCE = new SubstitutionTables();

    public final int[][] boxes = new int[4][256];

    private SubstitutionTables() {
    }
}
