/*
 * Declares no members, so implementing it only adds this type to a class.
 */
package app.reflect;

public interface RingMarker {

}
