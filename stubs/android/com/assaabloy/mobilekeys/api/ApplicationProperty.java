/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

public class ApplicationProperty {
    private final String key;
    private final String value;

    public ApplicationProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
