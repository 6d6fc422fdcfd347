/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.apdu;

import com.assaabloy.seos.access.domain.Oid;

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

    /**
     * The SEOS applet's own commands (select, list, activate and deactivate applications, challenge, data objects,
     * authentication, removal): their headers are the vendor's applet's and are not in the tree, so none is built.
     */
    private static ApduCommand appletCommand() {
        throw new UnsupportedOperationException("the SEOS applet's command headers are not in the tree");
    }

    public static ApduCommand selectAdfCommand(byte keyId, byte[][] adfNames) {
        return appletCommand();
    }

    public static ApduCommand adminSelectAdfCommand(byte[][] adfNames) {
        return appletCommand();
    }

    public static ApduCommand listAdfCommand(boolean withMetadata, boolean withApplicationDefinitions) {
        return appletCommand();
    }

    public static ApduCommand selectGlobalAdfCommand() {
        return appletCommand();
    }

    public static ApduCommand selectGlobalAdfWithResponseCommand(byte keyId) {
        return appletCommand();
    }

    public static ApduCommand getChallengeCommand(byte keyId, byte[] data) {
        return appletCommand();
    }

    public static ApduCommand getDataCommand(byte[] tags) {
        return appletCommand();
    }

    public static ApduCommand putDataCommand() {
        return appletCommand();
    }

    public static ApduCommand amrCommand() {
        return appletCommand();
    }

    public static ApduCommand removeApplicationCommand(Oid oid) {
        return appletCommand();
    }

    public static ApduCommand activateAdfCommand(byte[] oid, boolean oneTime) {
        return appletCommand();
    }

    public static ApduCommand activateGlobal() {
        return appletCommand();
    }

    public static ApduCommand activateGlobalOneTime() {
        return appletCommand();
    }

    public static ApduCommand deactivateAdfCommand(byte[] oid, boolean oneTime) {
        return appletCommand();
    }

    public static ApduCommand deactivateGlobalCommand() {
        return appletCommand();
    }

    public static ApduCommand akeCommand(byte keyId) {
        return appletCommand();
    }

    public static ApduCommand generalAuthenticateEcc(byte keyId) {
        return appletCommand();
    }

    public static ApduCommand generalAuthenticateEccTerminalMode(byte keyId) {
        return appletCommand();
    }
}
