/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.domain.SeosTag;

/**
 * The applet's data objects that {@link Commands#getSeosObject} reads: the named ones (their tags are the
 * applet's, not in the tree) or a plain data object by its tag.
 */
public final class SeosObjects {
    public static final SeosObjects LAST_AUTHENTICATION_INFO = new SeosObjects("LAST_AUTHENTICATION_INFO", null);
    public static final SeosObjects ENDPOINT_PARAMETERS = new SeosObjects("ENDPOINT_PARAMETERS", null);

    private final String name;
    private final SeosTag tag;

    private SeosObjects(String name, SeosTag tag) {
        this.name = name;
        this.tag = tag;
    }

    public static SeosObjects dataObject(SeosTag tag) {
        return new SeosObjects("DATA_OBJECT", tag);
    }

    public String name() {
        return name;
    }

    public SeosTag tag() {
        return tag;
    }
}
