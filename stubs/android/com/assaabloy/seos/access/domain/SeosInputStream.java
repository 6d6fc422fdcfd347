/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

import java.io.IOException;

/**
 * Reads the BER-TLV data objects of a command's or response's data one after the other: the tag (one byte, or
 * more when its low five bits are all set, then while the high bit is set), the length (short form, or 81/82 and
 * one or two length bytes), the value. An object identifier (tag 06) reads as an {@link Oid}.
 */
public class SeosInputStream {
    private static final int OID_TAG = 0x06;

    private final byte[] data;
    private int pos;

    public SeosInputStream(byte[] data) {
        this.data = data.clone();
    }

    /** The next object, or null at the end of the data; an object cut short fails. */
    public SeosObject readObject() throws IOException {
        if (pos >= data.length) {
            return null;
        }
        int tag = next();
        if ((tag & 0x1F) == 0x1F) {
            int b;
            do {
                b = next();
                tag = (tag << 8) | b;
            } while ((b & 0x80) != 0);
        }
        int length = next();
        if (length == 0x81) {
            length = next();
        } else if (length == 0x82) {
            length = (next() << 8) | next();
        } else if (length > 0x7F) {
            throw new IOException("unsupported length form " + Integer.toHexString(length));
        }
        if (pos + length > data.length) {
            throw new IOException("object of tag " + Integer.toHexString(tag) + " cut short");
        }
        byte[] value = new byte[length];
        System.arraycopy(data, pos, value, 0, length);
        pos += length;
        return tag == OID_TAG ? new Oid(value) : new DataObject(new SeosTag(tag), value);
    }

    private int next() throws IOException {
        if (pos >= data.length) {
            throw new IOException("data ends inside an object");
        }
        return data[pos++] & 0xff;
    }
}
