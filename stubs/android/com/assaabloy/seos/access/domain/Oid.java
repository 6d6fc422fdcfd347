/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

import java.util.Arrays;

/** An object identifier of a SEOS application (a mobile key), kept as its encoded bytes. */
public final class Oid implements SeosObject {
    private final byte[] data;

    public Oid(byte[] data) {
        this.data = data.clone();
    }

    public String dataAsHex() {
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02X", b & 0xff));
        }
        return out.toString();
    }

    /** The universal tag of an object identifier. */
    @Override
    public SeosTag seosTag() {
        return new SeosTag(0x06);
    }

    @Override
    public byte[] seosData() {
        return data.clone();
    }

    /** The object as BER-TLV: its tag (06), its length and its bytes. */
    public byte[] tlvEncode() {
        byte[] length = data.length < 0x80 ? new byte[] {(byte) data.length}
                : data.length < 0x100 ? new byte[] {(byte) 0x81, (byte) data.length}
                : new byte[] {(byte) 0x82, (byte) (data.length >> 8), (byte) data.length};
        byte[] out = new byte[1 + length.length + data.length];
        out[0] = 0x06;
        System.arraycopy(length, 0, out, 1, length.length);
        System.arraycopy(data, 0, out, 1 + length.length, data.length);
        return out;
    }

    /** The dotted form: the first byte holds two arcs, then base-128 arcs. */
    public String value() {
        StringBuilder out = new StringBuilder();
        long arc = 0;
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xff;
            if (i == 0) {
                out.append(b / 40).append('.').append(b % 40);
                continue;
            }
            arc = (arc << 7) | (b & 0x7f);
            if ((b & 0x80) == 0) {
                out.append('.').append(arc);
                arc = 0;
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Oid && Arrays.equals(data, ((Oid) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return value();
    }
}
