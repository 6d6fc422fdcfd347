/*
 * Holds public int fields, including size, and has no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class Size {

	public int index, position;

	public int size;
	
}
