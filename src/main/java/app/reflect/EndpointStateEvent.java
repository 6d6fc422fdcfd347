package app.reflect;

import kotlin.Pair;

/** The event that MobileKeysImpl reports when it finds no endpoint in the vault (written from it): the state and whether it is active. */
public class EndpointStateEvent extends BaseSettings {
    public enum Kind { ENDPOINT_STATE }

    public EndpointStateEvent(Kind kind, boolean active) {
        super(ConfigHolder.ErrorKind.DEFAULT, new Pair<>("state", kind.name()), new Pair<>("active", active));
    }
}
