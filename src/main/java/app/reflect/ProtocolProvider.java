/*
 * Gives access to a SecureChannel2 through getFactory.
 */
package app.reflect;

public interface ProtocolProvider {
    public SecureChannel2 getFactory();
}
