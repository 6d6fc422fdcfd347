/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.network;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

/** What the SDK's event bus reports of a network reader's session: opened, a reader status, closed. */
public class NetworkConnectionEvent {
    public enum Kind { OPENED, INFO, CLOSED }

    private final String readerId;
    private final Kind kind;
    private final ReaderConnectionInfoType infoType;

    private NetworkConnectionEvent(String readerId, Kind kind, ReaderConnectionInfoType infoType) {
        this.readerId = readerId;
        this.kind = kind;
        this.infoType = infoType;
    }

    public static NetworkConnectionEvent connectionOpened(String readerId) {
        return new NetworkConnectionEvent(readerId, Kind.OPENED, null);
    }

    public static NetworkConnectionEvent connectionInfo(String readerId, ReaderConnectionInfoType infoType) {
        return new NetworkConnectionEvent(readerId, Kind.INFO, infoType);
    }

    public static NetworkConnectionEvent connectionClosed(String readerId) {
        return new NetworkConnectionEvent(readerId, Kind.CLOSED, null);
    }

    public String getReaderId() {
        return readerId;
    }

    public Kind getKind() {
        return kind;
    }

    public ReaderConnectionInfoType getInfoType() {
        return infoType;
    }
}
