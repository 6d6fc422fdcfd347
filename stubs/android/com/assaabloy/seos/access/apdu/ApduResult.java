/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.apdu;

import java.util.Arrays;

/** A response APDU: its data and the closing status word. */
public class ApduResult {
    private final byte[] bytes;

    public ApduResult(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    public byte[] getData() {
        return bytes.length < 2 ? new byte[0] : Arrays.copyOf(bytes, bytes.length - 2);
    }

    public boolean hasData() {
        return getData().length > 0;
    }

    public StatusWord getStatusWord() {
        return StatusWord.parse(bytes);
    }

    public boolean isValidStatus() {
        return getStatusWord() == StatusWord.NO_ERROR;
    }

    public boolean isMoreDataStatus() {
        return getStatusWord() == StatusWord.BYTES_REMAINING;
    }

    public StatusWord status() {
        return getStatusWord();
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    public byte[] getBytes() {
        return toBytes();
    }

    public String toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
