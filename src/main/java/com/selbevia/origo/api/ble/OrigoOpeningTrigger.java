package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.Reader;

/** Decides for each scanned reader whether to open it; the scan configuration holds a list of them. */
public abstract class OrigoOpeningTrigger implements OpeningTrigger {
    public abstract OrigoOpeningTriggerAction onScanReceived(OrigoReader reader);

    /** Lifecycle hooks of a trigger (created, scanning started, scanning stopped); a subclass may add to them. */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        OrigoOpeningTriggerAction action = onScanReceived(new OrigoReader(reader));
        return action != null ? action.getOpeningTriggerAction() : OpeningTriggerAction.noOpening();
    }
}
