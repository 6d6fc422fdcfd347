package com.selbevia.origo.api.ble;

/** Opens a reader as soon as the phone is within its seamless range. */
public class OrigoSeamlessOpeningTrigger extends OrigoOpeningTrigger {
    @Override
    public OrigoOpeningTriggerAction onScanReceived(OrigoReader reader) {
        if (reader.isInRange(OrigoOpeningType.SEAMLESS)) {
            return OrigoOpeningTriggerAction.openReader(reader, OrigoOpeningType.SEAMLESS);
        }
        return OrigoOpeningTriggerAction.noOpening();
    }
}
