package app.reflect;

import com.assaabloy.seos.access.domain.SeosTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A BER-TLV record of the SEOS authentication (written from its caller SeosCryptogramUtils): a tag and its value;
 * `parse` reads the records of a response, descending into constructed ones such as the authentication template.
 */
public final class TlvRecord {
    /** The response data object of the ISO 7816-4 dynamic authentication template (7C). */
    public static final int RESPONSE_TAG = 0x82;

    /**
     * Written from its caller (ApduDescriber): the tags that it reads from the challenge and authentication commands'
     * data. Their values are the vendor's applet's and are not in the tree: none is named (null), so no record has them.
     */
    public static final SeosTag primaryTag = null;
    public static final SeosTag secondaryTag = null;
    public static final SeosTag tertiaryTag = null;

    private final int tag;
    private final byte[] value;

    public TlvRecord(int tag, byte[] value) {
        this.tag = tag;
        this.value = value.clone();
    }

    public int getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value.clone();
    }

    public static TlvContainer parse(byte[] data) {
        List<TlvRecord> records = new ArrayList<>();
        read(data, 0, data.length, records);
        return new TlvContainer(records);
    }

    private static void read(byte[] data, int offset, int end, List<TlvRecord> records) {
        while (offset < end) {
            int first = data[offset++] & 0xff;
            int tag = first;
            if ((first & 0x1f) == 0x1f) {
                int next;
                do {
                    next = data[offset++] & 0xff;
                    tag = (tag << 8) | next;
                } while ((next & 0x80) != 0);
            }
            int length = data[offset++] & 0xff;
            if (length > 0x80) {
                int count = length & 0x7f;
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[offset++] & 0xff);
                }
            }
            if (offset + length > end) {
                throw new IllegalArgumentException("TLV length " + length + " runs past the data");
            }
            byte[] value = java.util.Arrays.copyOfRange(data, offset, offset + length);
            records.add(new TlvRecord(tag, value));
            if ((first & 0x20) != 0) {
                read(data, offset, offset + length, records);
            }
            offset += length;
        }
    }
}
