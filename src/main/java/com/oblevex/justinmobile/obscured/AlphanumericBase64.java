package com.oblevex.justinmobile.obscured;

import com.google.common.primitives.UnsignedInteger;

public class AlphanumericBase64 {
    private static String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static byte[] decode(String input) {
        // Each character carries 6 bits, so for example 8 characters give 6 bytes.
        int lengthInBytes = input.length() * 6 / 8;
        BitStream bitStream = new BitStream(new byte[lengthInBytes]);

        // Empty input, and any character outside the alphabet, gives an empty array instead of an
        // exception.
        if (input.length() < 1) {
            return new byte[0];
        }

        for (int i = 0; i < input.length(); ++i) {
            if (!ALPHABET.contains(input.subSequence(i, i + 1))) {
                return new byte[0];
            }
        }

        for (int i = 0; i < input.length(); ++i) {
            char x = input.charAt(i);
            int index = ALPHABET.indexOf(x);

            if (index == -1) {
                //not a valid alphabet character
                return new byte[0];
            }

            // The last character is padding: it supplies only the bits still needed to finish the
            // current byte.
            if (i == input.length() - 1) {
                //the last character only fills the rest of the current byte
                int seekBits = 8 - (bitStream.bitPosition() % 8);

                // If the stream is already on a byte boundary there is nothing left to fill, so
                // the input is rejected.
                if (seekBits == 8) {
                    //too many encoded bytes
                    return new byte[0];
                }

                //the character must not carry more bits than the byte has left
                if ((index >> seekBits > 0)) {
                    //invalid padding
                    return new byte[0];
                }

                bitStream.writeBits(new byte[]{(byte)( index << (8-seekBits))}, 0, seekBits);
            } else if (index == '<') {
                bitStream.writeBits(new byte[]{(byte) 0xf0}, 0, 5);
            } else if (index == '=') {
                bitStream.writeBits(new byte[]{(byte) 0xf8}, 0, 5);
            } else {
                bitStream.writeBits(new byte[]{(byte) index}, 2, 6);
            }
        }
        // Only whole bytes are returned.
        UnsignedInteger[] result = new UnsignedInteger[bitStream.bitPosition() / 8];
        for (int j = 0; j < result.length; j++) {
            result[j] = UnsignedInteger.fromIntBits(0); //must be filled with all zeros (0x00000000)
        }

        bitStream.seek(0, BitStream.SeekOrigin.SET);
        bitStream.readBits(result, 0, result.length * 8);
        byte[] finalresult = new byte[result.length];
        for(int i = 0; i < finalresult.length; ++i){
            finalresult[i] = result[i].byteValue();
        }

        return finalresult;
    }

    public static String encode(byte[] input) {
        StringBuffer sb = new StringBuffer();
        BitStream bs = new BitStream(input);
        UnsignedInteger[] bitResults = new UnsignedInteger[(1)];
        int readBits;

        do {
            bitResults[0] = UnsignedInteger.fromIntBits(0);
            readBits = bs.readBits(bitResults, 0, 6);
            if (readBits == 6) {
                // Groups beginning 11111 or 11110 are written as a single character taking 5 bits,
                // and the stream steps back one bit.
                if (UnsignedInteger.fromIntBits(bitResults[0].intValue() >> 3).byteValue() ==  (byte)0x1f) {  // first 5 bits are 11111
                    //append the character for this five-bit group
                    sb.append(ALPHABET.charAt(61));
                    //only five bits were used, step back one bit
                    bs.seek(-1, BitStream.SeekOrigin.CUR);
                } else if (UnsignedInteger.fromIntBits(bitResults[0].intValue() >> 3).byteValue() ==  (byte)0x1e){ // first 5 bits are 11110
                    //append the character for this five-bit group
                    sb.append(ALPHABET.charAt(60));
                    //only five bits were used, step back one bit
                    bs.seek(-1, BitStream.SeekOrigin.CUR);
                } else {
                	int sextetbits = UnsignedInteger.fromIntBits(bitResults[0].intValue() >> 2).intValue();
                    sb.append(ALPHABET.charAt(sextetbits));
                }
            }
        } while (readBits == 6);

        //pad remaining bits
        if (readBits != 0) {
            int sextetbits = UnsignedInteger.fromIntBits(bitResults[0].intValue() >> UnsignedInteger.fromIntBits(8-readBits).byteValue()).intValue();
        	sb.append(ALPHABET.charAt(sextetbits));
        }

        return sb.toString();
    }
}
