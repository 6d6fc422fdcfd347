/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

/** What the endpoint (this device's key vault) knows of its registration with the key server. */
public class EndpointInfo {
    private final boolean personalized;
    private final String seosId;
    private final String directDownloadURL;
    private final String server;

    public EndpointInfo(boolean personalized, String seosId, String directDownloadURL, String server) {
        this.personalized = personalized;
        this.seosId = seosId;
        this.directDownloadURL = directDownloadURL;
        this.server = server;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public String getSeosId() {
        return seosId;
    }

    public String getDirectDownloadURL() {
        return directDownloadURL;
    }

    public String getServer() {
        return server;
    }
}
