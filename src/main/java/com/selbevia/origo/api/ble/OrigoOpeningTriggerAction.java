/*
 * Wraps the SDK's trigger decision so an OrigoOpeningTrigger subclass can answer "open this
 * reader" or "do nothing" in this package's types; the base trigger unwraps it with
 * getOpeningTriggerAction.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;

public class OrigoOpeningTriggerAction {
    private final OpeningTriggerAction action;

    public OrigoOpeningTriggerAction(OpeningTriggerAction action) {
        this.action = action;
    }

    public static OrigoOpeningTriggerAction noOpening() {
        return new OrigoOpeningTriggerAction(OpeningTriggerAction.noOpening());
    }

    public static OrigoOpeningTriggerAction openReader(OrigoReader reader, OrigoOpeningType openingType) {
        // Passes on the wrapped SDK reader and the type converted by name; a null reader or type
        // throws NullPointerException here.
        return new OrigoOpeningTriggerAction(OpeningTriggerAction.openReader(reader.getReader(), openingType.toOpeningType()));
    }

    public OpeningTriggerAction getOpeningTriggerAction() {
        return action;
    }
}
