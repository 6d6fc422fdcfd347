/*
 * Thin helpers over Android Base64 with default flags: they encode parts combined with a colon
 * separator, and decode to bytes or to a string.
 */
package com.oblevex.justinmobile.obscured;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {

    public static String encodeParts(String... parts) {
        // The parts go to StringJoiner with ":" as the separator, and the result is encoded as
        // UTF-8 bytes.
        byte[] tokenBytes = StringJoiner.join(parts, ":").getBytes(Charset.forName("UTF8"));
        return Base64.encodeToString(tokenBytes, Base64.DEFAULT);
    }

    public static byte[] decodeBytes(String base64EncodedStr) {
        return Base64.decode(base64EncodedStr, Base64.DEFAULT);
    }

    public static String decodeString(String base64EncodedStr) {
        return ByteUtils2.toUtf8String(decodeBytes(base64EncodedStr));
    }
}
