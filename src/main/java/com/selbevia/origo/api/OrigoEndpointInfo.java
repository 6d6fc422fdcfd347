package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.EndpointInfo;

/** What this device's endpoint knows of its registration with the key server. */
public class OrigoEndpointInfo {
    private final EndpointInfo info;

    public OrigoEndpointInfo(EndpointInfo info) {
        this.info = info;
    }

    public boolean isPersonalized() {
        return info.isPersonalized();
    }

    public String getSeosId() {
        return info.getSeosId();
    }
}
