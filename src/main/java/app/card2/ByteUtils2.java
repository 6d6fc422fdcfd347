/*
 * Converts between big-endian integers, byte arrays and hex strings, and builds byte arrays by
 * repeating-key XOR, concatenation and in-place reversal. Every method is static and works only on
 * its arguments, with no shared state, so calls can be made in any order.
 */
package app.card2;

public class ByteUtils2 {
    /**
     * Reads 1 to 4 bytes as an unsigned big-endian value, so {0x01, 0x02} gives 258. Any other
     * length, including an empty array, returns 0. A 4-byte input with the top bit set comes out
     * negative.
     */
    public static int toIntBe(byte[] bytes) {
        int length = bytes.length;
        if(length == 1) {
            return bytes[0] & 255;
        } else if(length == 2) {
            return (bytes[0] & 255) << 8 | bytes[1] & 255;
        } else if(length == 3) {
            return (bytes[0] & 255) << 16 | (bytes[1] & 255) << 8 | bytes[2] & 255;
        } else {
            return length == 4?(bytes[0] & 255) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255:0;
        }
    }

    public static String byteToHex(byte value) {
        String hex = Integer.toHexString(value & 255);
        int hexLength = hex.length();
        // A masked byte is 0 to 255, so toHexString gives one or two digits; a single digit gets a
        // leading zero, so 0x0A becomes "0a".
        return hexLength == 1?"0" + hex:hex.substring(hexLength - 2);
    }

    /**
     * Keeps only the low 16 bits, high byte first, so 0x1234 becomes {0x12, 0x34}.
     */
    public static byte[] intToBytes2(int value) {
        byte[] result = new byte[2];
        result[1] = (byte)(value & 255);
        result[0] = (byte)(value >> 8 & 255);
        return result;
    }

    /**
     * Writes the low 32 bits big-endian; higher bits of the long are dropped.
     */
    public static byte[] longToBytes4(long value) {
        byte[] result = new byte[4];
        result[3] = (byte)((int)(value & 255L));
        result[2] = (byte)((int)(value >> 8 & 255L));
        result[1] = (byte)((int)(value >> 16 & 255L));
        result[0] = (byte)((int)(value >> 24 & 255L));
        return result;
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        // Odd-length input gets a leading zero so digits pair up, so "abc" becomes {0x0a, 0xbc}.
        if(length % 2 == 1) {
            hex = "0" + hex;
            ++length;
        }

        byte[] result = new byte[length / 2];

        for(int index = 0; index < length; index += 2) {
            result[index / 2] = (byte)((Character.digit(hex.charAt(index), 16) << 4) + Character.digit(hex.charAt(index + 1), 16));
        }

        return result;
    }

    /**
     * The key repeats cyclically over the data. An empty key throws on the first byte of non-empty
     * data.
     */
    public static byte[] xorBytes(byte[] data, byte[] key) {
        byte[] result = new byte[data.length];
        int keyIndex = 0;

        for(int index = 0; index < data.length; ++index) {
            result[index] = (byte)(data[index] ^ key[keyIndex++]);
            if(keyIndex == key.length) {
                keyIndex = 0;
            }
        }

        return result;
    }

    /**
     * The first pass sums lengths to size the result, and the second copies each part at a running
     * offset. Null or no arguments give an empty array, and a null part throws.
     */
    public static byte[] concatBytes(byte[]... parts) {
        if(parts != null && parts.length > 0) {
            int size = 0;
            byte[][] arrays = parts;
            int count = parts.length;

            byte[] part;
            for(int index = 0; index < count; ++index) {
                part = arrays[index];
                size += part.length;
            }

            byte[] result = new byte[size];
            size = 0;
            arrays = parts;
            count = parts.length;

            for(int copyIndex = 0; copyIndex < count; ++copyIndex) {
                part = arrays[copyIndex];
                System.arraycopy(part, 0, result, size, part.length);
                size += part.length;
            }

            return result;
        } else {
            return new byte[0];
        }
    }

    /**
     * Reads only the first four bytes, so it needs at least four. The sign extension of bytes[0]
     * is shifted out, so the result matches toIntBe for four bytes.
     */
    public static int toIntSigned(byte[] bytes) {
        return bytes[0] << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255;
    }

    /**
     * Values above 255 leave the byte at 0; negative values keep their low 8 bits, so -1 gives
     * 0xFF.
     */
    public static byte[] intToByte1(int value) {
        byte[] result = new byte[1];
        if(value <= 255) {
            result[0] = (byte)(value & 255);
        }

        return result;
    }

    /**
     * If formatting throws, the error is logged and the hex built so far is returned.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        try {
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                builder.append(DataUtil.format("%02x", new Object[]{Byte.valueOf(bytes[index])}));
            }
        } catch (Exception e) {
            FileLogger.logTimed("AcByte", "byteToHexString: " + e.getMessage());
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Big-endian; each cast keeps the low 8 bits of the shifted value.
     */
    public static byte[] intToBytes4(int value) {
        return new byte[]{(byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value};
    }

    /**
     * Reverses in place and returns the same array, so the caller's array is changed.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        for(int index = 0; index < bytes.length / 2; ++index) {
            byte temp = bytes[index];
            bytes[index] = bytes[bytes.length - index - 1];
            bytes[bytes.length - index - 1] = temp;
        }

        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        if(bytes != null && bytes.length > 0) {
            StringBuffer buffer = new StringBuffer();

            for(int index = 0; index < bytes.length; ++index) {
                // Adding 256 always gives three hex digits, and substring(1) keeps the last two,
                // so 0x05 becomes "105" and then "05".
                buffer.append(Integer.toHexString((bytes[index] & 255) + 256).substring(1));
            }

            return buffer.toString();
        } else {
            return "";
        }
    }
}
