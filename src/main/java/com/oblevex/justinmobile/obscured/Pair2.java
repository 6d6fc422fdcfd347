/*
 * Holds two values of any types in public, reassignable fields.
 */
package com.oblevex.justinmobile.obscured;

public class Pair2<X, Y> {
    public X first;
    public Y second;

    public Pair2(X x, Y y) {
        this.first = x;
        this.second = y;
    }
}
