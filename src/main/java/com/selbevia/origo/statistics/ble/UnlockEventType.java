package com.selbevia.origo.statistics.ble;

/** The outcome of an unlock that an {@link UnlockStatisticsEvent} reports. */
public enum UnlockEventType {
    SUCCESS,
    FAILED
}
