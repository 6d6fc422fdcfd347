/*
 * Passes ConfigHolder.ErrorKind.DEFAULT to the BaseSettings constructor and adds nothing else.
 */
package app.reflect;

public final class DefaultSessionCipher extends BaseSettings {

    public DefaultSessionCipher() {
        super(ConfigHolder.ErrorKind.DEFAULT);
    }
}
