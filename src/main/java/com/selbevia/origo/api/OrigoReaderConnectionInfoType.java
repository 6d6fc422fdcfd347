/*
 * Mirrors the SDK's reader-connection info types by name. Null maps to UNKNOWN, and an unlisted
 * name throws IllegalArgumentException.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

public enum OrigoReaderConnectionInfoType {
    UNKNOWN,
    NO_MOBILE_KEYS,
    NO_VALID_KEY,
    TRANSACTION_COMPLETED;

    public static OrigoReaderConnectionInfoType from(ReaderConnectionInfoType type) {
        return type == null ? UNKNOWN : valueOf(type.name());
    }
}
