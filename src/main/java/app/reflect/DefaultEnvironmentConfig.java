/*
 * Environment configuration whose superclass is always given the DEFAULT error kind from
 * ConfigHolder.
 */
package app.reflect;

public final class DefaultEnvironmentConfig extends EnvironmentConfig {
    /**
     * <p>Constructor for DefaultEnvironmentConfig.</p>
     */
    public DefaultEnvironmentConfig() {
        super(ConfigHolder.ErrorKind.DEFAULT);
    }
}
