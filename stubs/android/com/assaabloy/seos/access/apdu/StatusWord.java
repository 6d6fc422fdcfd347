/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.apdu;

/** The ISO 7816-4 status words that the SDK names (SW1 SW2 closing each response). */
public enum StatusWord {
    NO_ERROR(0x9000),
    BYTES_REMAINING(0x6100),
    WRONG_LENGTH(0x6700),
    FILE_NOT_FOUND(0x6A82),
    UNKNOWN(0x6F00);

    private final int value;

    StatusWord(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public byte[] toBytes() {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }

    public String toHexString() {
        return String.format("%04X", value);
    }

    /** The status word of the two bytes (61xx counts as bytes remaining); UNKNOWN for any other. */
    public static StatusWord parse(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return UNKNOWN;
        }
        int sw = ((bytes[bytes.length - 2] & 0xff) << 8) | (bytes[bytes.length - 1] & 0xff);
        if ((sw & 0xff00) == BYTES_REMAINING.value) {
            return BYTES_REMAINING;
        }
        for (StatusWord word : values()) {
            if (word.value == sw) {
                return word;
            }
        }
        return UNKNOWN;
    }
}
