/*
 * Writes a text value preceded by a varint from the inherited nextValue(), in that order. The
 * static guard fields and fixed-value helpers feed only a check whose branch reassigns those same
 * fields, so they never change the bytes written.
 */
package app.reflect;

import java.io.IOException;

public class TextSegment extends ValueHolder {
    public static int guardOne = 0;
	public static int guardTwo = 66;
	public static int guardThree = 1;
	public static int guardModulus = 2;
	
	private final String text;

    public TextSegment(SeedSource message, String text) {
        super(message);
        this.text = text;
    }

    @Override
    public void writeValue(LengthPrefixedWriter writer) throws IOException {
    	int next = nextValue();
    	// With the initial values, 66 * 67 % 2 is 0, equal to guardOne, so the branch is skipped.
    	if ((guardTwo * (guardThree + guardTwo)) % guardModulus != guardOne) {
			guardTwo = 29;
			guardOne = fixedTwentyFive();
			if (((fixedOne() + guardTwo) * guardTwo % guardModulus) != guardOne) {
				guardTwo = fixedTwentyFive();
				guardOne = fixedTwentyFive();
			}
		}
        writer.writeVarint(next);
        writer.writeString(text);
    }
    
    public static int fixedTwentyFive() {
		return 25;
	}
    
    public static int fixedOne() {
		return 1;
	}
}
