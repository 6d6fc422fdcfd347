/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.ble;

/** The states of a BLE session with a reader, as the SDK's GATT sessions report them. */
public enum SessionState {
    CLOSED,
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING,
    DISCOVERED,
    DISCOVERING,
    MTU_UPDATED,
    RECEIVE,
    REQUESTING_MTU_UPDATE,
    REQUEST_CONNECTION_PRIORITY,
    SUBSCRIBED,
    SUBSCRIBING,
    TIMEOUT,
    TRANSMIT,
    UNSUBSCRIBED;

    /** The session is over: nothing more happens on it. */
    public boolean isFinal() {
        return this == CLOSED || this == DISCONNECTED || this == TIMEOUT;
    }

    /** The link dropped while it was being set up, before the reader was subscribed: worth another try. */
    public boolean canReconnect() {
        switch (this) {
            case CONNECTING:
            case CONNECTED:
            case DISCOVERING:
            case DISCOVERED:
            case REQUESTING_MTU_UPDATE:
            case MTU_UPDATED:
            case REQUEST_CONNECTION_PRIORITY:
            case SUBSCRIBING:
                return true;
            default:
                return false;
        }
    }
}
