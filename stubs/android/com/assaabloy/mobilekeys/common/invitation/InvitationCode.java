/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.common.invitation;

/**
 * The key server's invitation codes. Their format (and the environment code they carry) is the vendor's
 * and not in the tree: no code is taken as well formed, and none names an environment.
 */
public final class InvitationCode {
    private InvitationCode() {
    }

    public static boolean validateCodeFormat(String invitationCode) {
        return false;
    }

    /** The code of the environment that the invitation code was issued in. */
    public static int environmentFromCode(String invitationCode) {
        throw new IllegalArgumentException("the invitation code format is the vendor's and not known here");
    }
}
