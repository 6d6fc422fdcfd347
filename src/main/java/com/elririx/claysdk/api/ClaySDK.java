package com.elririx.claysdk.api;

import android.content.Context;

import com.elririx.claysdk.internal.ClaySDKLog;
import com.elririx.claysdk.internal.keystore.ClayKeystoreWrapper;
import com.elririx.claysdk.internal.shared_preferences.SDKSharedPreferences;
import com.bridabex.sdk.crypto.KeyPairType;
import com.bridabex.sdk.crypto.VirgilCrypto;

/**
 * Public entry point; it cannot be instantiated and exists only to build an IClaySDK through init.
 */
public final class ClaySDK {

    private static final String TAG = ClaySDK.class.getSimpleName();

    private ClaySDK() {
        throw new IllegalStateException("Call ClaySDK init to instantiate");
    }

    /**
     * Instantiate/Initialize a ClaySDK instance
     * @param context The application context.
     * @param apiPublicKey base64 encoded public key
     * @param installationUuid The generated installation UUID to add.
     * @return IClaySDK initialized instance
     */
    public static IClaySDK init(Context context, String apiPublicKey, String installationUuid) {
        // Any failure in creating the keystore, preferences or SDK is logged and turned into a
        // null result, so callers must check for null instead of catching.
        try {
            ClayKeystoreWrapper keystoreWrapper = new ClayKeystoreWrapper(context);
            // The crypto instance uses SECP256R1 key pairs for the installation key.
            return new com.elririx.claysdk.internal.ClaySDK(context, new VirgilCrypto(KeyPairType.SECP256R1,true), new SDKSharedPreferences(context, keystoreWrapper), apiPublicKey, installationUuid);
        } catch (Exception e) {
            ClaySDKLog.logError(TAG, e);
        }
        return null;
    }

    public enum OPENING_METHOD {
        BLE,
        NFC
    }
}
