/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.tsm;

import java.net.URI;

/**
 * A key server environment: its name, URL, numeric code and display name. The vendor's own
 * environments (PROD, INTEGRATION) are named by the code but their servers are not in the tree:
 * here they have no URL and no certificate pin, so no endpoint setup reaches a server.
 */
public class Environment {
    public static final Environment NONE = new Environment("NONE", "", -1, "");
    public static final Environment PROD = new Environment("PROD", "", 0, "PROD");
    public static final Environment INTEGRATION = new Environment("INTEGRATION", "", 1, "INTEGRATION");

    private final String name;
    private final String url;
    private final int code;
    private final String displayName;

    public Environment(String name, String url, int code, String displayName) {
        this.name = name;
        this.url = url;
        this.code = code;
        this.displayName = displayName;
    }

    public Environment(String name, String url, String displayName) {
        this(name, url, -1, displayName);
    }

    public String name() {
        return name;
    }

    public String url() {
        return url;
    }

    public int code() {
        return code;
    }

    public String displayName() {
        return displayName;
    }

    /** The host of the URL, or "" when there is none. */
    public String host() {
        try {
            String host = URI.create(url).getHost();
            return host != null ? host : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The server's certificate pin: none is known. */
    public String publicKey() {
        return "";
    }

    @Override
    public String toString() {
        return name;
    }
}
