/*
 * Holds public int fields, including seed and value, with no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class Counter {

	public int index, position, seed;

	public int value;
	
}
