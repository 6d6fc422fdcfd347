/*
 * Holds public char and int fields, with no behavior.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class DelimitedToken {

	public char current, previous;
	public int count, index;

	public char prefix, suffix;
	
	public int length, position;
	
}
