/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api.internal.readback;

/** The request that opens a readback with the key server: the key's application id and key (sent as JSON). */
public class Open {
    private final String applicationId;
    private final String applicationKey;

    public Open(String applicationId, String applicationKey) {
        this.applicationId = applicationId;
        this.applicationKey = applicationKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationKey() {
        return applicationKey;
    }
}
