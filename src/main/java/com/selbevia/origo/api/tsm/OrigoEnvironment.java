package com.selbevia.origo.api.tsm;

/** The server region that the SDK talks to; empty while none is configured. */
public final class OrigoEnvironment {
    private static volatile String regionCode = "";

    private OrigoEnvironment() {
    }

    public static String getRegionCode() {
        return regionCode;
    }
}
