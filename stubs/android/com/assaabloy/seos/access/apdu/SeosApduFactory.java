/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.apdu;

/** Builds command APDUs (ISO 7816-4). */
public final class SeosApduFactory {
    private SeosApduFactory() {
    }

    /** SELECT by DF name (CLA 00, INS A4, P1 04, P2 00), the AID as data, any length expected. */
    public static ApduCommand selectAidCommand(byte[] aid) {
        byte[] bytes = new byte[aid.length + 6];
        bytes[1] = (byte) 0xA4;
        bytes[2] = 0x04;
        bytes[4] = (byte) aid.length;
        System.arraycopy(aid, 0, bytes, 5, aid.length);
        return new ApduCommand(bytes);
    }
}
