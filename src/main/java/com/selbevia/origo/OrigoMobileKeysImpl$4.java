/*
 * Builds lookup tables that map the ordinals of three enums (provisioning setup status,
 * mobile-keys target and progress type) to small case numbers starting at 1. The static
 * initializer fills them once, when the class loads. Each entry is written inside its own labelled
 * block. If a constant is missing from the enum at run time, the NoSuchFieldError is caught and
 * that slot stays 0, so class loading does not fail. Two private counters are threaded through the
 * blocks, and each block reads one counter and writes the other.
 */
package com.selbevia.origo;

import com.assaabloy.mobilekeys.api.ProgressType;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.provisioning.OrigoProvisioning;

/**
 * Switch tables for the enum switches in OrigoMobileKeysImpl. The arithmetic
 * after each entry only updates the two counters and has no other effect.
 */

@SuppressWarnings("all")
final class OrigoMobileKeysImpl$4 {
    /**
     * A slot of 0 means no case number was assigned, so a switch reading this table falls to its
     * default branch.
     */
    static final int[] $SwitchMap$com$hid$origo$provisioning$OrigoProvisioning$SetupStatus;
    /**
     * Set to 1 at the start of the initializer, while switchSeed starts at the static default of
     * 0.
     */
    private static int switchState;
    static final int[] $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target;
    private static int switchSeed;
    static final int[] $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType;

    static {
        // With every constant present, the counters go: state 35, 11, 95, 35; then seed 16, 66;
        // then state 73, 79; then seed 114, 126. A block skipped by its catch leaves both counters
        // unchanged.
        switchState = 1;
        // The array is sized from values() so every ordinal has a slot, and any slot not set below
        // stays 0.
        $SwitchMap$com$hid$origo$provisioning$OrigoProvisioning$SetupStatus = new int[OrigoProvisioning.SetupStatus.values().length];
        walletReady: {
            try {
                $SwitchMap$com$hid$origo$provisioning$OrigoProvisioning$SetupStatus[OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                // Leaving the labelled block also skips the counter update, not just the table
                // entry.
                break walletReady;
            }
            int sum = switchSeed + 36;
            // ~sum + 2*sum equals sum - 1, so with switchSeed at 0 this gives 35.
            int next = ~sum + (sum << 1);
            // The remainder keeps the counter in 0..127 as long as the sum is non-negative.
            switchState = next % 128;
            if (next % 2 != 0) {
                int parity = 2 % 2;
            }
        }
        noActiveWallet: {
            try {
                $SwitchMap$com$hid$origo$provisioning$OrigoProvisioning$SetupStatus[OrigoProvisioning.SetupStatus.TAP_AND_PAY_NO_ACTIVE_WALLET.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break noActiveWallet;
            }
            int seed = switchSeed;
            // XOR plus the shifted AND is plain addition, so this is seed + 11.
            int next = (seed ^ 0xb) + ((seed & 0xb) << 1);
            switchState = next % 128;
            int remainder = next % 2;
            int parity = 2 % 2;
        }
        $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target = new int[OrigoMobileKeys.Target.values().length];
        targetDefault: {
            try {
                $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target[OrigoMobileKeys.Target.DEFAULT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break targetDefault;
            }
            int seed = switchSeed;
            // (a & b) + (a | b) equals a + b, giving seed + 95.
            int next = (seed & 0x5f) + (seed | 0x5f);
            switchState = next % 128;
            int remainder = next % 2;
            int parity = 2 % 2;
        }
        targetSeos: {
            try {
                $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target[OrigoMobileKeys.Target.SEOS_SDK.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break targetSeos;
            }
            int seed = switchSeed;
            int flipped = seed ^ 0x23;
            // This simplifies to twice (seed | 0x23) minus (seed ^ 0x23), which is seed + 35.
            int next = ((seed & 0x23 | flipped) << 1) - ~-flipped - 1;
            switchState = next % 128;
            if (next % 2 != 0) {
                int parity = 2 % 2;
            }
        }
        targetGoogleWallet: {
            try {
                $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target[OrigoMobileKeys.Target.GOOGLE_WALLET.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break targetGoogleWallet;
            }
            int state = switchState;
            // XOR plus carry again, so this is state + 109; for example, a state of 35 gives 144,
            // stored as 16.
            int next = (state ^ 0x6d) + ((state & 0x6d) << 1);
            switchSeed = next % 128;
            if (next % 2 == 0) {
                int parity = 2 % 2;
            }
        }
        targetOip: {
            try {
                $SwitchMap$com$hid$origo$api$OrigoMobileKeys$Target[OrigoMobileKeys.Target.OIP.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break targetOip;
            }
            int state = switchState;
            int common = state & 0x1f;
            // The double negation changes nothing, so either is state | 0x1f, and next works out
            // to state + 31.
            int either = -(-(state ^ 0x1f | common));
            int next = (common ^ either) + ((either & common) << 1);
            switchSeed = next % 128;
            if (next % 2 != 0) {
                int parity = 3 / 3;
            } else {
                int parity = 2 % 2;
            }
        }
        $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType = new int[ProgressType.values().length];
        keyIssue: {
            try {
                $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType[ProgressType.MOBILE_KEY_ISSUE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break keyIssue;
            }
            int seed = switchSeed;
            int common = seed & 7;
            // Same pattern as the OIP block, giving seed + 7.
            int either = -(-(seed ^ 7 | common));
            int next = (common & either) + (either | common);
            switchState = next % 128;
            if (next % 2 != 0) {
                int parity = 2 % 2;
            }
        }
        keyRevoke: {
            try {
                $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType[ProgressType.MOBILE_KEY_REVOKE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break keyRevoke;
            }
            int next = switchSeed + 13;
            switchState = next % 128;
            if (next % 2 == 0) {
                int parity = 5 % 2;
            } else {
                int parity = 2 % 2;
            }
        }
        keyUpdate: {
            try {
                $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType[ProgressType.MOBILE_KEY_UPDATE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break keyUpdate;
            }
            int state = switchState;
            // flipped is state ^ 0x23 and doubled is the carry, so next is state + 35.
            int flipped = state & ~0x23 | ~state & 0x23;
            int doubled = -(-((0x23 & state) << 1));
            int next = (flipped & doubled) + (doubled | flipped);
            switchSeed = next % 128;
            if (next % 2 == 0) {
                int parity = 2 % 2;
            }
        }
        endpointTeardown: {
            try {
                $SwitchMap$com$assaabloy$mobilekeys$api$ProgressType[ProgressType.ENDPOINT_TEARDOWN.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break endpointTeardown;
            }
            int next = switchState + 47;
            switchSeed = next % 128;
            int remainder = next % 2;
        }
    }
}
