/*
 * Holds one key string and one value string in public fields, readable through getters.
 */
package app.model;

public class StringPair {
    public String key;
    public String value;

    public StringPair() {}

    public StringPair(String key, String value) {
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
