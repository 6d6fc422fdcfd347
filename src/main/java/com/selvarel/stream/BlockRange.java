package com.selvarel.stream;

@SuppressWarnings("all")
public final class BlockRange {

	public int offset, length;
	
}
