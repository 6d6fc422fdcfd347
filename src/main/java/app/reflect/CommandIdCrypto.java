package app.reflect;

/**
 * Decrypts the key server's command ids with a key made from the endpoint's secure key and reader id (written from
 * SeosCommandHandler). The algorithm is not in the tree: no id is decrypted.
 */
public final class CommandIdCrypto {
    private CommandIdCrypto() {
    }

    public static String decrypt(String secureKey, String readerId, String encryptedCommandId) {
        throw new UnsupportedOperationException("the command id cipher is not in the tree");
    }
}
