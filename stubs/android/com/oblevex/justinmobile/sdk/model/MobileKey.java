// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry): a mobile key, built from its hex form.
package com.oblevex.justinmobile.sdk.model;

public class MobileKey {
    private final byte[] data;

    /** @throws IllegalArgumentException when the text is not hex with an even number of digits */
    public MobileKey(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            data[i] = (byte) ((hi << 4) | lo);
        }
    }

    public boolean isValid() {
        return data.length > 0;
    }

    public byte[] getData() {
        return data.clone();
    }
}
