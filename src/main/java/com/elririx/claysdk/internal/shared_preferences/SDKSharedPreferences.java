package com.elririx.claysdk.internal.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elririx.claysdk.internal.keystore.IClayKeystoreWrapper;

public class SDKSharedPreferences implements ISharedPreferences {

    private static final String PRIVATE_KEY_KEY = "private_key";

    private SharedPreferences mSharedPreferences;

    private IClayKeystoreWrapper mKeystoreWrapper;

    public SDKSharedPreferences(Context context, IClayKeystoreWrapper wrapper) {
        mSharedPreferences = context.getSharedPreferences("com.elririx.sdk.encrypted_data", Context.MODE_PRIVATE);
        mKeystoreWrapper = wrapper;
    }

    /**
     * Save a value in shared preferences. The value is encrypted
     * before it is stored.
     *
     * @param value - Value to saved in the shared preferences.
     * @param key - Key associated to the value.
     */
    @Override
    public void savePrivateKey(String value, String key) {
        // Every value is encrypted with the single fixed alias, whatever the key.
        String encryptedKey = mKeystoreWrapper.encrypt(value, "com.elririx.sdk.privatekey");
        // Stored under the name "private_key.<key>", for example "private_key.user".
        String encryptionKey = String.format("%s.%s", PRIVATE_KEY_KEY, key);
        mSharedPreferences.edit().putString(encryptionKey, encryptedKey).apply();
    }

    /**
     * Get a decrypted value from shared preferences.
     *
     * @param key Key associated to the value.
     * @return Decrypted value, or null when the key is wrong.
     */
    @Override
    public String getPrivateKey(String key) {
        String encryptionKey = String.format("%s.%s", PRIVATE_KEY_KEY, key);
        String encryptedValue = mSharedPreferences.getString(encryptionKey, null);
        // A missing entry passes null to decrypt, which returns null when the keystore is
        // supported.
        return mKeystoreWrapper.decrypt(encryptedValue, "com.elririx.sdk.privatekey");
    }
}
