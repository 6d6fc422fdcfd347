package com.selvarel.stream;

@SuppressWarnings("all")
public final class CharRecord {

	public char tag, marker;

	public int flags, total, index, width, height;
	
}
