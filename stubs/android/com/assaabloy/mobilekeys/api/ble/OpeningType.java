/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

public enum OpeningType {
    UNKNOWN(0),
    PROXIMITY(0x01),
    PROXIMITY_ENHANCED(0x20),
    MOTION(0x02),
    SEAMLESS(0x04),
    APPLICATION_SPECIFIC(0x08),
    NFC(0);

    private final int supportedBitMask;

    OpeningType(int supportedBitMask) {
        this.supportedBitMask = supportedBitMask;
    }

    /**
     * The bit of this opening in the flags byte of a reader's advertisement. The vendor's values are not in the
     * tree: these are the stand-in's own, in the bits that AdvertisementData2 leaves free (4, 6 and 7 are its flags).
     */
    public int supportedBitMask() {
        return supportedBitMask;
    }
}
