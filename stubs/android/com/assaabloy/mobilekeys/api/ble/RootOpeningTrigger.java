/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trigger that the scan reports readers to: it remembers each reader seen and asks the app's triggers
 * in turn; a reader that the app opens by hand is opened on its next report.
 */
public class RootOpeningTrigger implements OpeningTrigger {
    private final List<OpeningTrigger> triggers;
    private final Map<String, Reader> readers = new LinkedHashMap<>();
    private final Map<String, OpeningType> openings = new HashMap<>();

    RootOpeningTrigger(List<OpeningTrigger> triggers) {
        this.triggers = triggers;
    }

    @Override
    public OpeningTriggerAction onScanReceived(Reader reader) {
        OpeningType requested;
        synchronized (this) {
            readers.put(reader.address(), reader);
            requested = openings.remove(reader.address());
        }
        if (requested != null) {
            return OpeningTriggerAction.openReader(reader, requested);
        }
        for (OpeningTrigger trigger : triggers) {
            OpeningTriggerAction action = trigger.onScanReceived(reader);
            if (action != null && action.isOpening()) {
                return action;
            }
        }
        return OpeningTriggerAction.noOpening();
    }

    public synchronized List<Reader> listReaders() {
        return new ArrayList<>(readers.values());
    }

    public synchronized void openReader(Reader reader, OpeningType openingType) {
        openings.put(reader.address(), openingType);
    }
}
