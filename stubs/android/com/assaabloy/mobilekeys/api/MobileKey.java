/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.Oid;

import java.nio.charset.StandardCharsets;

/** A mobile key: a SEOS application in the key vault, named by its OID, with its metadata. */
public class MobileKey {
    /** Metadata tags of a key. */
    public static final int TAG_LABEL = 1;
    public static final int TAG_CARD_NUMBER = 2;
    public static final int TAG_EXTERNAL_ID = 3;
    public static final int TAG_READBACK_URL = 4;

    private final Oid oid;
    private final Metadata metadata;

    public MobileKey(Oid oid, Metadata metadata) {
        this.oid = oid;
        this.metadata = metadata;
    }

    public Identifier getIdentifier() {
        return new Identifier(oid);
    }

    public boolean isActivated() {
        return metadata.isActivated();
    }

    public String getLabel() {
        return text(TAG_LABEL);
    }

    public String getCardNumber() {
        return text(TAG_CARD_NUMBER);
    }

    public String getExternalId() {
        return text(TAG_EXTERNAL_ID);
    }

    /** Where the key server reads the key's use back from (KeyReadbackSyncer); null when the key has none. */
    public String getReadbackURL() {
        return text(TAG_READBACK_URL);
    }

    public byte[] getAdditionalMetadata(int tag) {
        return metadata.get(tag);
    }

    private String text(int tag) {
        byte[] value = metadata.get(tag);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "MobileKey(" + oid + ")";
    }

    /** The identifier of a key: its OID. */
    public static final class Identifier {
        private final Oid oid;

        public Identifier(Oid oid) {
            this.oid = oid;
        }

        public Oid oid() {
            return oid;
        }

        public String value() {
            return oid.value();
        }

        @Override
        public String toString() {
            return value();
        }
    }
}
