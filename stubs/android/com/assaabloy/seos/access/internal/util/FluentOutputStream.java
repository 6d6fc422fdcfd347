/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.internal.util;

import java.io.ByteArrayOutputStream;

/** A byte buffer whose writes chain; lengths are written in BER-TLV form. */
public class FluentOutputStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public FluentOutputStream write(int value) {
        out.write(value);
        return this;
    }

    public FluentOutputStream write(byte value) {
        return write((int) value);
    }

    public FluentOutputStream write(byte[] data) {
        out.write(data, 0, data.length);
        return this;
    }

    public FluentOutputStream write(byte[] data, int offset, int length) {
        out.write(data, offset, length);
        return this;
    }

    /** The length as BER-TLV: one byte below 128, else 0x81 or 0x82 and the length's bytes. */
    public FluentOutputStream writeLength(int length) {
        if (length < 0x80) {
            return write(length);
        }
        if (length <= 0xff) {
            return write(0x81).write(length);
        }
        return write(0x82).write(length >> 8).write(length & 0xff);
    }

    /** The length as the given number of big-endian bytes. */
    public FluentOutputStream writeLength(int length, int size) {
        for (int i = size - 1; i >= 0; i--) {
            write((length >> (8 * i)) & 0xff);
        }
        return this;
    }

    public int size() {
        return out.size();
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
