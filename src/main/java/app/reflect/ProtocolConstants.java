package app.reflect;

/** A command APDU as the vault's card runtime takes it (written from CryptoProtocol): its bytes. */
public interface ProtocolConstants {
    byte[] getBytes();
}
