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
    UNSUBSCRIBED
}
