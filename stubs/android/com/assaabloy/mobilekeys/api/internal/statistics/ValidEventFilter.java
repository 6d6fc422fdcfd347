/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its caller EventStatisticsFilter. */
package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The names of the statistics events that the statistics server accepts (read from its JSON, or stored). */
public class ValidEventFilter {
    private final Set<String> events;

    public ValidEventFilter(Set<String> events) {
        this.events = new HashSet<>(events);
    }

    public Set<String> getEvents() {
        return events == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(events);
    }
}
