/*
 * Mutable record of public char and int fields, with no behavior.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class CharRecord {

	public char current;
	public int first, firstColumn, firstRow, offset, position, second, secondColumn, secondRow;

	public char tag, marker;

	public int flags, total, index, width, height;
	
}
