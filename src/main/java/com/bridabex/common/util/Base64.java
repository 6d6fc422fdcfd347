package com.bridabex.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 alphabet with '=' padding; encode never inserts line breaks and decode rejects
 * any whitespace.
 */
public class Base64 {
    /**
     * Mapping table from 6-bit nibbles to Base64 characters.
     */
    private static final char[] map1 = new char[64];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) map1[i++] = c;
        for (char c = 'a'; c <= 'z'; c++) map1[i++] = c;
        for (char c = '0'; c <= '9'; c++) map1[i++] = c;
        map1[i++] = '+';
        map1[i] = '/';
    }


    /**
     * Mapping table from Base64 characters to 6-bit nibbles.
     */
    private static final byte[] map2 = new byte[128];

    static {
        // Every non-alphabet ASCII code maps to -1 so decode can reject it after the lookup.
        for (int i = 0; i < map2.length; i++) map2[i] = -1;
        for (int i = 0; i < 64; i++) map2[map1[i]] = (byte) i;
    }


    /**
     * Encodes a byte array into Base64 format.
     * No blanks or line breaks are inserted.
     *
     * @param in   an array containing the data bytes to be encoded.
     * @param iLen number of bytes to process in the byte array.
     * @return A character array with the Base64 encoded data.
     */
    public static char[] encode(byte[] in, int iOff, int iLen) {

        // e.g. 5 bytes give 7 data characters and 8 in total, so the last character becomes '='.
        int oDataLen = (iLen * 4 + 2) / 3;             // output length without padding
        int oLen = ((iLen + 2) / 3) * 4;               // output length including padding
        char[] out = new char[oLen];

        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;

        int i0;
        int i1;
        int i2;
        int o0;
        int o1;
        int o2;
        int o3;

        while (ip < iEnd) {
            i0 = in[ip++] & 0xff;
            // Missing trailing bytes count as zero; the resulting characters are replaced by '='
            // below.
            i1 = ip < iEnd ? in[ip++] & 0xff : 0;
            i2 = ip < iEnd ? in[ip++] & 0xff : 0;
            o0 = i0 >>> 2;
            o1 = ((i0 & 0x03) << 4) | (i1 >>> 4);
            o2 = ((i1 & 0x0f) << 2) | (i2 >>> 6);
            o3 = i2 & 0x3f;
            out[op++] = map1[o0];
            out[op++] = map1[o1];
            out[op] = op < oDataLen ? map1[o2] : '=';
            op++;
            out[op] = op < oDataLen ? map1[o3] : '=';
            op++;
        }

        return out;
    }

    /**
     * Decodes a byte array from Base64 format.
     * No blanks or line breaks are allowed within the Base64 encoded data.
     *
     * @param in a character array containing the Base64 encoded data.
     * @return An array containing the decoded data bytes.
     * @throws IllegalArgumentException if the input is not valid Base64 encoded data.
     */
    public static byte[] decode(char[] in) {
        return decode(in, 0, in.length);
    }

    /**
     * Decodes a byte array from Base64 format.
     * No blanks or line breaks are allowed within the Base64 encoded data.
     *
     * @param in   a character array containing the Base64 encoded data.
     * @param iOff offset of the first character in in to be processed.
     * @param iLen number of characters to process in in, starting at iOff.
     * @return An array containing the decoded data bytes.
     * @throws IllegalArgumentException if the input is not valid Base64 encoded data.
     */
    public static byte[] decode(char[] in, int iOff, int iLen) {

        if (iLen % 4 != 0)
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        // Strips all trailing '=' before sizing; e.g. "QUI=" leaves 3 characters, giving 3*3/4 = 2
        // bytes.
        while (iLen > 0 && in[iOff + iLen - 1] == '=')
            iLen--;
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int op = 0;

        int i0;
        int i1;
        int i2;
        int i3;
        int o0;
        int o1;
        int o2;

        while (ip < iEnd) {
            // Positions 0 and 1 of each group must exist; a lone leftover character after
            // stripping padding reads past iEnd and can throw ArrayIndexOutOfBoundsException.
            i0 = in[ip++];
            i1 = in[ip++];
            // Absent characters decode as 'A' (value 0) so the arithmetic below adds no bits.
            i2 = ip < iEnd ? in[ip++] : 'A';
            i3 = ip < iEnd ? in[ip++] : 'A';
            // Checked before indexing map2, whose 128 entries would otherwise be overrun.
            if ((i0 > 127) || (i1 > 127) || (i2 > 127) || (i3 > 127))
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");

            i0 = map2[i0];
            i1 = map2[i1];
            i2 = map2[i2];
            i3 = map2[i3];

            if ((i0 < 0) || (i1 < 0) || (i2 < 0) || (i3 < 0))
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");

            o0 = (i0 << 2) | (i1 >>> 4);
            o1 = ((i1 & 0xf) << 4) | (i2 >>> 2);
            o2 = ((i2 & 3) << 6) | i3;
            out[op++] = (byte) o0;

            // Drops the bytes that came only from padding, keeping output at exactly oLen.
            if (op < oLen) out[op++] = (byte) o1;
            if (op < oLen) out[op++] = (byte) o2;
        }
        return out;

    }

    public static byte[] decode(String base64) {
        return decode(base64.toCharArray());
    }

    public static byte[] decode(byte[] base64) {
        // Bytes are read as UTF-8 text; any non-ASCII character fails the range check in decode.
        return decode(new String(base64, StandardCharsets.UTF_8));
    }

    public static String encode(String string) {
        return encode(string.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] bytes) {
        return new String(encode(bytes, 0, bytes.length));
    }

}
