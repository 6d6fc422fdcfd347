/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.network;

/** How the SDK reaches a network reader: the connect and read timeouts of each exchange. */
public class NetworkParameters {
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;

    public NetworkParameters() {
        this(5000, 5000);
    }

    public NetworkParameters(int connectTimeoutMillis, int readTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public int connectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int readTimeoutMillis() {
        return readTimeoutMillis;
    }
}
