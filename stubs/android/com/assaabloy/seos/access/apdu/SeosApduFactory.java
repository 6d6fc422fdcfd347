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

    /** The vault's file-system applet's commands (clear it, initialize it under a key) are the vendor's: none is built. */
    public static ApduCommand clearFileSystemCommand() {
        throw new UnsupportedOperationException("the file-system applet's commands are not in the tree");
    }

    public static ApduCommand initializeFileSystemCommand(byte[] key) {
        throw new UnsupportedOperationException("the file-system applet's commands are not in the tree");
    }

    /** GET RESPONSE (CLA 00, INS C0), fetching the rest of a response that ended in 61xx; any length expected. */
    public static ApduCommand getResponseCommand(StatusWord statusWord) {
        return new ApduCommand(new byte[] {0x00, (byte) 0xC0, 0x00, 0x00, 0x00});
    }
}
