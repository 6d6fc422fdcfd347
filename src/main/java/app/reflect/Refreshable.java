package app.reflect;

/** Written from its implementer and OpeningRouter: what runs when a network-only opening cannot go over the network. */
public interface Refreshable {
    void flush();
}
