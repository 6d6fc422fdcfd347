package com.selbevia.origo.api.ble;

import android.content.Context;

/** Opening by a twist of the phone: a scan alone opens nothing, the motion sensor decides. */
public class OrigoTwistAndGoOpeningTrigger extends OrigoOpeningTrigger {
    private final Context context;

    public OrigoTwistAndGoOpeningTrigger(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public OrigoOpeningTriggerAction onScanReceived(OrigoReader reader) {
        return OrigoOpeningTriggerAction.noOpening();
    }
}
