/*
 * Pairs a public char symbol with an int index, with no behavior.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class IndexedSymbol {

	public char symbol;
	
	public int index;
	
}
