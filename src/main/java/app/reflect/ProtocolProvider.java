package app.reflect;

public interface ProtocolProvider {
    public ProtocolFactory getFactory();
}
