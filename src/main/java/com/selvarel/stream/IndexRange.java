package com.selvarel.stream;

@SuppressWarnings("all")
public final class IndexRange {

	public int low, high, step;
	
}
