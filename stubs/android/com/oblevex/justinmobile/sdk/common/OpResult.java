// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry): the groups of the lock's result codes. Codes below 0x40 report an opening or a
// processed key (2: access granted, 30: key processed); the others a refusal.
package com.oblevex.justinmobile.sdk.common;

public final class OpResult {

    public enum Group {
        ACCEPTED,
        REJECTED
    }

    public static final int ACCESS_GRANTED = 2;
    public static final int KEY_PROCESSED = 30;
    public static final int KEY_NOT_ACCEPTED = 0x40;

    private OpResult() {
    }

    public static Group getGroup(int opResult) {
        return opResult >= 0 && opResult < 0x40 ? Group.ACCEPTED : Group.REJECTED;
    }
}
