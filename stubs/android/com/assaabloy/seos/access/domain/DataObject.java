/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

/** A data object of any tag that has no type of its own. */
public final class DataObject implements SeosObject {
    private final SeosTag tag;
    private final byte[] data;

    public DataObject(SeosTag tag, byte[] data) {
        this.tag = tag;
        this.data = data.clone();
    }

    @Override
    public SeosTag seosTag() {
        return tag;
    }

    @Override
    public byte[] seosData() {
        return data.clone();
    }
}
