/*
 * Holds public int fields, including checksum, and has no methods.
 */
package com.selvarel.stream;

@SuppressWarnings("all")
public final class Checksum2 {

	public int index, position;

	public int checksum;
	
}
