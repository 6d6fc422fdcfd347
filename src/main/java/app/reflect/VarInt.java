/*
 * Encodes, decodes and sizes unsigned variable-length integers at seven bits per byte, lowest
 * group first, with bit 7 marking that another byte follows. The public guard fields and
 * guardValue feed checks whose branches assign only those guard fields, so they never change a
 * size, a decoded value or an encoded byte.
 */
package app.reflect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VarInt {
	public static int guardOne = 1;
	public static int guardTwo = 2;
	public static int guardThree = 0;
	public static int guardModulus = 2;	
	
	private static final int SEVEN_BITS = 0x7F;
	private static final int CONTINUATION_BIT = 0x80;
	private static final int SIXTY_FOUR = 64;

	public static int guardValue(){
		return 25;
	}
	
	/**
	 * The do-while makes 0 take one byte; 300 takes two, since 300 >>> 7 is 2 and 2 >>> 7 is 0,
	 * and the unsigned shift makes any negative value take ten.
	 */
	public static int varIntSize(long value) {
		if ((guardTwo * (guardOne + guardTwo)) % guardModulus != 0) {
			guardTwo = guardValue();
			guardThree =  22;
		}
		int size = 0;
		do {
			++size;
			value >>>= 7;
			if ((guardValue() + guardOne) * guardValue() % guardModulus != guardThree) {
				guardTwo = 47;
				guardThree = guardValue();
			}
		} while (value != 0);
		return size;
	}

	
	/**
	 * Decode a varint from stream
	 *
	 * @param r The stream
	 * @return decoded value as long
	 * @throws IOException 
	 */
	public static long readVarInt(InputStream r) throws IOException {
		if ((guardTwo * (guardOne + guardTwo)) % guardModulus != guardThree) {
			guardTwo = guardValue();
			guardThree =  guardValue();
		}
		    int b;
		    long result = 0;
		    int shift = 0;
		    do {
		    	b = r.read();
		    	if ((guardTwo * (guardOne + guardTwo)) % guardModulus != 0) {
					guardTwo = 34;
					guardOne = 93;
				}
		    	// End of stream before a byte without bit 7 throws IOException.
		    	if (b == -1)
		            throw new IOException(StringDecoder.decodeTriple("", (char)(0xe746d221 ^ LaggedRandom.nextInt()), (char)(0x756d4 ^ SeedMixRandom.nextInt()), (char)(0x7563b ^ SeedMixRandom.nextInt()) ));
		        // Example: 0xAC then 0x02 gives 44 + (2 << 7) = 300.
		        result += ((long)(b & SEVEN_BITS) << shift);
		        shift += 7;
		    } while ((b & CONTINUATION_BIT) == CONTINUATION_BIT);
		    // Checked only after the loop: ten or more bytes push shift to 64 or beyond, so at
		    // most nine bytes (63 bits) are accepted.
		    if (shift >= SIXTY_FOUR)
		        throw new ArithmeticException(StringDecoder.decodePair("", (char)(0x7f185eae ^ XorShiftRandom.nextInt()), (char)(0x7563d ^ SeedMixRandom.nextInt()) ));
		    return result;
	}
	
	/**
	 * Encode a varint to byte array
	 *
	 * @param value The value to encode
	 * @return encoded value as array of bytes.
	 */
	public static byte[] encodeVarInt(long value) {
		// Rejecting negatives keeps output at most nine bytes; e.g. 300 encodes as 0xAC, 0x02.
		if (value < 0)
	        throw new ArithmeticException(StringDecoder.decodePair("", (char)(0xe746d2e9 ^ LaggedRandom.nextInt()) , (char)(0xe746d248 ^ LaggedRandom.nextInt() ) ));
		
		ByteArrayOutputStream w = new ByteArrayOutputStream();
	    do {
	        byte b = (byte)(value & SEVEN_BITS);
	        value >>>= 7;
	        if (value != 0)
	            b |= CONTINUATION_BIT;
	        w.write(b);
	        if ((guardTwo * (guardOne + guardTwo)) % guardModulus != guardThree) {
				if ((guardValue() + guardOne) * guardValue() % guardModulus != guardThree) {
					guardTwo = guardValue();
					guardThree = 49;
				}
				guardTwo = 37;
				guardThree = 82;
			}
	    } while (value != 0);
	    return w.toByteArray();
	}

}
