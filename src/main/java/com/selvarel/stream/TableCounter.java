package com.selvarel.stream;

/** A position holder of the hidden-string decoders, like the others in this package. */
@SuppressWarnings("all")
public final class TableCounter {

	public int position;

}
