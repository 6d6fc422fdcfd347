/*
 * Contract for building a request path and body from a Unix time and text fields.
 */
package app.reflect;

public interface RequestBuilder {
    String buildPath(long unix);

    String buildBody(long unix, String challenge, String newName, String payload);
}
