package com.selbevia.origo.api;

/** Written from its callers (the provisioning requests): a property of the app, such as its push id. */
public class OrigoApplicationProperty {
    public enum Key { PUSH_ID }

    private final Key key;
    private final String value;

    public OrigoApplicationProperty(Key key, String value) {
        this.key = key;
        this.value = value;
    }

    public Key pushKey() {
        return key;
    }

    public String value() {
        return value;
    }
}
