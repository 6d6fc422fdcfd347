package app.reflect;

/** The common type of the engine's key and byte channels (BlockIo, KeyStore2); callers use only the sub-types' members. */
public interface ChannelState {
}
