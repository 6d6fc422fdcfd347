/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.util;

/**
 * The applet's constants. The AID of the vendor's applet is in neither the tree nor a served
 * library: none is named here (an empty AID), so no SELECT names it.
 */
public final class SeosConstants {
    private SeosConstants() {
    }

    public static byte[] getSeosAppletAid() {
        return new byte[0];
    }

    /** The vault's file-system applet: its AID is the vendor's too. */
    public static byte[] getSeosFileSystemAppletAid() {
        return new byte[0];
    }
}
