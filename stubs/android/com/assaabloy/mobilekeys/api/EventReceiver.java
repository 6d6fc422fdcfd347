/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

/** Receives the events that the SDK's event bus delivers for the event types it registered for. */
public interface EventReceiver {
    void onEvent(Object event);
}
