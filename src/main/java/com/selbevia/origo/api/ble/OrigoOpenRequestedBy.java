package com.selbevia.origo.api.ble;

/** Who asked for an opening: the app's own screen, a widget or notification, or the SDK's triggers. */
public enum OrigoOpenRequestedBy {
    APPLICATION,
    WIDGET,
    SDK
}
