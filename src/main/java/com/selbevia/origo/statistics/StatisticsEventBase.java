package com.selbevia.origo.statistics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A statistics event made at construction time from its type and attribute entries. */
public abstract class StatisticsEventBase implements StatisticsEvent {
    private final EventType eventType;
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, String> attributes = new LinkedHashMap<>();

    protected StatisticsEventBase(EventType eventType) {
        this.eventType = eventType;
    }

    protected StatisticsEventBase(EventType eventType, Map.Entry<String, String>[] entries) {
        this(eventType);
        for (Map.Entry<String, String> entry : entries) {
            attributes.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    /** The numeric tags of an unlock event; none unless the event has some. */
    public Map<String, Number> getTags() {
        return Collections.emptyMap();
    }

    /** The numeric values of a key event; none unless the event has some. */
    public Map<String, Number> getValues() {
        return Collections.emptyMap();
    }

    /** The process properties of a failure event; none unless the event has some. */
    public Map<String, Number> getProcessProperties() {
        return Collections.emptyMap();
    }
}
