/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.apdu;

import java.util.Arrays;

/** A command APDU: the four header bytes (CLA INS P1 P2), its data and the expected length. */
public class ApduCommand {
    private final byte[] bytes;

    public ApduCommand(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            throw new IllegalArgumentException("an APDU has at least four header bytes");
        }
        this.bytes = bytes.clone();
    }

    public static ApduCommand parse(byte[] bytes) {
        return new ApduCommand(bytes);
    }

    public static ApduCommand parseHexString(String hex) {
        String digits = hex.replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return new ApduCommand(bytes);
    }

    public byte[] getHeader() {
        return Arrays.copyOf(bytes, 4);
    }

    public byte getCla() {
        return bytes[0];
    }

    /** SELECT by DF name (INS A4, P1 04): its data is the AID. */
    public boolean isSelectAid() {
        return bytes[1] == (byte) 0xA4 && bytes[2] == 0x04;
    }

    public byte getIns() {
        return bytes[1];
    }

    public byte getP1() {
        return bytes[2];
    }

    public byte getP2() {
        return bytes[3];
    }

    /** The command data (after Lc); empty when the command has none. */
    public byte[] getData() {
        if (bytes.length <= 5) {
            return new byte[0];
        }
        int lc = bytes[4] & 0xff;
        return Arrays.copyOfRange(bytes, 5, Math.min(5 + lc, bytes.length));
    }

    public boolean hasData() {
        return getData().length > 0;
    }

    /** The expected response length (Le), or -1 when the command gives none. */
    public int getLe() {
        if (bytes.length == 5) {
            return bytes[4] & 0xff;
        }
        if (bytes.length > 5) {
            int end = 5 + (bytes[4] & 0xff);
            return bytes.length > end ? bytes[end] & 0xff : -1;
        }
        return -1;
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    /** ISO 7816-4: CLA bit 5 (0x10) marks a command that more of the chain follows. */
    public boolean isChained() {
        return (bytes[0] & 0x10) != 0;
    }

    /** ISO 7816-4: CLA bits 3-4 (0x0C) mark secure messaging. */
    public boolean usesSecureMessaging() {
        return (bytes[0] & 0x0C) != 0;
    }

    /** The header alone, its CLA marking secure messaging and chaining as given. */
    public ApduCommand copyWithoutData(boolean secureMessaging, boolean chained) {
        byte[] header = getHeader();
        header[0] = (byte) ((header[0] & ~0x1C) | (secureMessaging ? 0x0C : 0) | (chained ? 0x10 : 0));
        return new ApduCommand(header);
    }

    public String toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
