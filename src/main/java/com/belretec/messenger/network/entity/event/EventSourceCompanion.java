/*
 * Empty type that EventSource exposes as its static Companion field.
 */
package com.belretec.messenger.network.entity.event;

public final class EventSourceCompanion {
}
