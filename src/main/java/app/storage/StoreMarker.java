/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.storage;

public interface StoreMarker {
}
