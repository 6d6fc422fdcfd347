/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.domain;

import java.util.HashMap;
import java.util.Map;

/** The metadata of a SEOS application: its activation state and tagged data items. */
public final class Metadata {
    private final boolean activated;
    private final Map<Integer, byte[]> items;

    public Metadata(boolean activated, Map<Integer, byte[]> items) {
        this.activated = activated;
        this.items = new HashMap<>(items);
    }

    public boolean isActivated() {
        return activated;
    }

    public byte[] get(int tag) {
        return items.get(tag);
    }
}
