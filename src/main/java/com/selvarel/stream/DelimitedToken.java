package com.selvarel.stream;

@SuppressWarnings("all")
public final class DelimitedToken {

	public char prefix, suffix;
	
	public int length, position;
	
}
