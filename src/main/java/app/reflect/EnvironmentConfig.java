package app.reflect;

/** A reported event about the key server environment, made from its kind. */
public class EnvironmentConfig extends BaseSettings {
    public EnvironmentConfig(ConfigHolder.ErrorKind kind) {
        super(kind);
    }
}
