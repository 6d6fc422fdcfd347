package com.selbevia.origo.statistics;

import java.util.Map;

/** A usage event that the SDK reports: its type, time and attributes. */
public interface StatisticsEvent {
    enum EventType {
        UNLOCK,
        PERSONALIZATION,
        PERSONALIZATION_FAILED,
        KEY_REVOKED
    }

    EventType getEventType();

    long getTimestamp();

    Map<String, String> getAttributes();
}
