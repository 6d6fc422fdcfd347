/*
 * Converts a library OpeningTriggerAction into an OrigoOpeningTriggerAction, or returns null for
 * null input. Each call also steps the static flowState/flowStep counters.
 */
package com.selbevia.origo.api.adapter;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;

public final class TriggerActionWrapper {
    // Counters that only steer the obfuscated control flow.
    private static int flowStep = 1;
    private static int flowState;

    public static OrigoOpeningTriggerAction wrap(OpeningTriggerAction action) {
        int i = 2 % 2;
        int next = flowState + 41;
        int toggle = next % 128;
        flowStep = toggle;
        if (next % 2 == 0) {
            throw null;
        }
        if (action == null) {
            // ((t | 0xd) << 1) - (t ^ 0xd) equals t + 13, because twice the OR minus the XOR is
            // the XOR plus twice the AND.
            int nullStep = ((toggle | 0xd) << 1) - (toggle ^ 0xd);
            flowState = nullStep % 128;
            int nullParity = nullStep % 2;
            return null;
        }
        OrigoOpeningTriggerAction wrapped = new OrigoOpeningTriggerAction(action);
        // -2 - ~x equals x - 1, so doneStep is flowStep + 37.
        int doneStep = -2 - ~(flowStep + 38);
        flowState = doneStep % 128;
        if (doneStep % 2 != 0) {
            int unused = 99 / 0;
        }
        return wrapped;
    }
}
