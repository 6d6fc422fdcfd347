/*
 * Plain mutable holder of public int fields, with no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class BlockRange {

	public int index, key, position;

	public int offset, length;
	
}
