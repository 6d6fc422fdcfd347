/*
 * Encrypts and decrypts key material under a master key taken from an AesCbcCipher, using AES EAX.
 * loadKeyFromBytes encrypts a plaintext key with a fresh nonce into a CredentialBlob, and
 * exportKeyBytes reverses this using the blob's stored IV. Both methods zero the master key array
 * after use. hasKeys always reports false, clearKeys does nothing and decryptValue returns null.
 * The public static counters are shared by every instance and are read and rewritten by several
 * methods.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.util.Arrays;

import org.slf4j.Logger;

public class CipherFactory extends BaseKeyStorage {

  public static int stateValue = 78;
  public static int stateStep = 1;
  public static int stateModulus = 2;
  public static int stateSlot;

  private static final Logger log = LoggerHelper.loggerFor(CipherFactory.class);

  private final AesCbcCipher keyStore;


  public CipherFactory(AesCbcCipher keyStore) {
    this.keyStore = keyStore;
  }


  @Override
  public void clearKeys() {

  }

  @Override
  public boolean hasKeys() {
    // With the initial values, 78 * (1 + 78) = 6162, and 6162 % 2 = 0, which equals stateSlot's
    // default of 0, so the reassignment is skipped.
    if (stateValue * (stateStep + stateValue) % stateModulus != stateSlot) {
      stateValue = 1;
      stateSlot = 50;
    }
    return false;
  }

  @Override
  public CredentialBlob loadKeyFromBytes(byte[] plainTextKey, String keyId) throws ApiException {
    if (stateValue * (stateStep + stateValue) % stateModulus != 0) {
      stateValue = getNinetyThreeState();
      stateStep = 76;
    }
    // If the master key equals the sentinel key, the method throws SecurityException before any
    // encryption happens.
    byte[] masterKey = keyStore.getKey();
    // The sentinel key is never used for encryption
    if (Arrays.equals(AesCbcCipher.sentinelKey, masterKey)) {
      throw new SecurityException(StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d2b9),
          (char) (LaggedRandom.nextInt() ^ 0xe746d24a)));
    }
    // The nonce is stored in the blob because exportKeyBytes passes it back as the IV for
    // decryption.
    byte[] nonce = AesEaxCipher.generateRandomBytes(16);
    byte[] encryptedKey = AesEaxCipher.encrypt(plainTextKey, masterKey, nonce);
    // Zeroes the array returned by getKey once encryption is done, so this copy of the master key
    // does not stay in memory.
    Arrays.fill(masterKey, (byte) 0);
    return new CredentialBlob(encryptedKey, nonce, null);
  }

  @Override
  public byte[] exportKeyBytes(CredentialBlob credentialBlob) throws ApiException {
    byte[] masterKey = keyStore.getKey();
    byte[] encryptedKey = credentialBlob.getEncrypted();
    // getTwoState and getZeroState return 2 and 0, so this is the same parity test as in
    // loadKeyFromBytes.
    if ((stateStep + stateValue) * stateValue % getTwoState() != getZeroState()) {
      stateValue = getNinetyThreeState();
      stateStep = getNinetyThreeState();
    }
    byte[] decrypted = AesEaxCipher.decrypt(encryptedKey, masterKey, credentialBlob.getIv());
    Arrays.fill(masterKey, (byte) 0);
    return decrypted;
  }

  @Override
  public String decryptValue(String encodedValue) {
    if ((stateStep + stateValue) * stateValue % stateModulus != stateSlot) {
      stateValue = 42;
      stateSlot = 70;
    }
    return null;
  }

  static {
    int zero = 0;
    // Each division by zero raises ArithmeticException, which the next handler catches. The final
    // throw null raises NullPointerException, which is caught and dropped, so class initialisation
    // finishes normally.
    try {
      int y = 4 / zero;
    } catch (Exception e) {
      try {
        int z = 4 / zero;
      } catch (Exception e1) {
        try { throw null; }
        catch (Exception e2) {}
      }
    }
  }

  public static int getZeroState() {
    return 0;
  }

  public static int getTwoState() {
    return 2;
  }

  public static int getNinetyThreeState() {
    return 93;
  }
}
