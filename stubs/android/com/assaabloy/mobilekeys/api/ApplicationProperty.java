/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

/** A property of the app that the SDK sends the key server with the endpoint's properties. */
public class ApplicationProperty {
    public enum Key { PUSH_ID }

    private final Key key;
    private final String value;

    public ApplicationProperty(Key key, String value) {
        this.key = key;
        this.value = value;
    }

    public Key key() {
        return key;
    }

    public String value() {
        return value;
    }
}
