/*
 * Mutable holder of public char and int fields, with no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class IndexRange {

	public char first, second;
	public int current, firstColumn, firstRow, index, offset, position, secondColumn, secondRow, shift;

	public char low;
	public int high, step;
	
}
