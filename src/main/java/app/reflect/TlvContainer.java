package app.reflect;

import com.assaabloy.seos.access.domain.SeosTag;

import java.util.List;

/** The records that `TlvRecord.parse` read (written from its caller SeosCryptogramUtils), looked up by tag. */
public final class TlvContainer {
    private final List<TlvRecord> records;

    TlvContainer(List<TlvRecord> records) {
        this.records = records;
    }

    public boolean containsTag(int tag) {
        return find(tag) != null;
    }

    /** The value of the first record with the tag, or null. */
    public byte[] getTagValue(int tag) {
        TlvRecord record = find(tag);
        return record != null ? record.getValue() : null;
    }

    /** Written from its caller (ApduDescriber): whether a record has the tag; a tag that the tree does not name (null) is in none. */
    public boolean hasTag(SeosTag tag) {
        return tag != null && containsTag(tag.tag());
    }

    /** Written from its caller (ApduDescriber): the value of the first record with the tag, or null. */
    public byte[] getBytes(SeosTag tag) {
        return tag != null ? getTagValue(tag.tag()) : null;
    }

    private TlvRecord find(int tag) {
        for (TlvRecord record : records) {
            if (record.getTag() == tag) {
                return record;
            }
        }
        return null;
    }
}
