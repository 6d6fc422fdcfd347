/*
 * Holds seven public int fields and has no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class Span {

	public int start, end, length, position, index, offset, stop;
	
}
