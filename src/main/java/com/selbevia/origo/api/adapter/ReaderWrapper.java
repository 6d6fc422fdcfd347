/*
 * Converts a library Reader into this SDK's OrigoReader, or returns null when given null. Each
 * call also updates the static counters flowStep and flowState, and their parity chooses between
 * branches. The counters add nothing to the returned value.
 */
package com.selbevia.origo.api.adapter;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.selbevia.origo.api.ble.OrigoReader;

public final class ReaderWrapper {
    // Counters that only steer the obfuscated control flow.
    private static int flowState;
    private static int flowStep = 1;

    public static OrigoReader wrap(Reader reader) {
        int i = 2 % 2;
        int step = flowStep;
        // The first term is step XOR 0xb, and XOR plus the doubled AND equals step + 11. With the
        // initial flowStep of 1 this gives 12, which is even, so the else branch runs.
        int next = (step & ~0xb | ~step & 0xb) + ((step & 0xb) << 1);
        int toggle = next % 128;
        flowState = toggle;
        // The body of the labeled block runs only for a null reader. A non-null reader breaks out
        // to the wrapping code after the block.
        nonNull: {
            if (next % 2 != 0) {
                int unused = 52 / 0;
                if (reader != null) {
                    break nonNull;
                }
            } else if (reader != null) {
                break nonNull;
            }
            int masked = toggle & 0x65;
            int merged = -(-(toggle ^ 0x65 | masked));
            int nullStep = ((masked | merged) << 1) - (masked ^ merged);
            int nullToggle = nullStep % 128;
            flowStep = nullToggle;
            if (nullStep % 2 == 0) {
                int unused = 76 / 0;
            }
            int exitStep = (nullToggle ^ 0x43) + ((nullToggle & 0x43) << 1);
            flowState = exitStep % 128;
            if (exitStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        OrigoReader wrapped = new OrigoReader(reader);
        int current = flowStep;
        int doneStep = (current ^ 0x73) + ((current & 0x73) << 1);
        flowState = doneStep % 128;
        if (doneStep % 2 != 0) {
            int unused = 28 / 0;
        }
        return wrapped;
    }
}
