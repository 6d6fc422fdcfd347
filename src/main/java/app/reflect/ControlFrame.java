/*
 * Holds a control frame as a one-byte type and an optional payload. A frame can be built from a
 * type, from a type and a payload, or decoded from an encoded array whose first byte is the type
 * and whose remaining bytes are the payload. Equality and hashing compare the type and the payload
 * contents.
 */
package app.reflect;

import java.util.Arrays;

public class ControlFrame {

    public static final byte TYPE_1 = 0x01;
    public static final byte TYPE_2 = 0x02;
    public static final byte TYPE_3 = 0x03;
    public static final byte TYPE_4 = 0x04;
    public static final byte TYPE_5 = 0x05;
    public static final byte TYPE_6 = 0x06;
    public static final byte TYPE_7 = 0x07;

    /**
     * Given as the type when an encoded array is null or empty.
     */
    public static final byte TYPE_INVALID = -1;

    private final byte type;
    private byte[] payload;



    public ControlFrame(byte type) {
        this.type = type;
        payload = null;
    }

    public ControlFrame(byte type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * For example, {0x04, 0xAA, 0xBB} decodes to type 4 with payload {0xAA, 0xBB}, while {0x04}
     * gets an empty payload rather than null.
     */
    public ControlFrame(byte[] encodedControlFrame) {
        this.type = firstByte(encodedControlFrame);
        this.payload = stripHeader(encodedControlFrame);
    }
    private byte firstByte(byte[] bs) {
        if (bs == null || bs.length <= 0)
            return TYPE_INVALID;
        return bs[0];
    }

    /**
     * Only exactly 0x9000 maps to TYPE_1, and every other value maps to TYPE_2.
     */
    public static ControlFrame fromStatusWord(int statusWord) {
        if (statusWord == 0x9000)
            return new ControlFrame(ControlFrame.TYPE_1);
        return new ControlFrame(ControlFrame.TYPE_2);
    }

    private byte[] stripHeader(byte[] bs) {
        byte[] stripped = new byte[0];
        if (bs == null || bs.length <= 1)
            return stripped;
        int length = bs.length;
        stripped = new byte[length-1];
        for(int i = 1, j=0; i < length; i++, j++)
            stripped[j] = bs[i];
        return stripped;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ControlFrame that = (ControlFrame) o;
        if (type != that.type)
            return false;
        // Two null payloads are equal, but null and an empty array are not, so a frame built from
        // a type alone differs from one decoded from that single type byte.
        return Arrays.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + Arrays.hashCode(payload);
        return result;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Types 4 to 6 inclusive count as data, and TYPE_INVALID (-1) falls outside that range.
     */
    public boolean isDataType() {
        return this.type >= TYPE_4 && this.type <= TYPE_6;
    }

    /**
     * The array is stored as given, so later changes to it show up in this frame.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte getType() {
        return type;
    }
}
