package com.runtime.strings;

/** A position holder of the hidden-string decoders. */
@SuppressWarnings("all")
public final class IndexHolder {

    public int index;

}
