/*
 * Holds shared constants: preference and keystore names, the marker that separates signature from
 * key data, and charset helpers. Extending ConstantsHolderClass makes construction throw, so this
 * class and its Keystore group are used only statically.
 */
package com.elririx.claysdk.internal;

import android.os.Build;
import android.security.keystore.KeyProperties;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Config extends ConstantsHolderClass {

    public final static String SHARED_PREFERENCES_LOCATION = "com.elririx.sdk.encrypted_data";
    public final static String KEY_PK = "private_key";

    /**
     * The marker is encoded as UTF-8 here but decoded as ISO-8859-1 in extractSignature. It is
     * plain ASCII, so both charsets give the same bytes.
     */
    static byte[] CUSTOM_PARAM_KEY_SIGNATURE = "VIRGIL-DATA-SIGNATURE".getBytes(getStandardCharsetUTF8());

    public static String getKeyAlgorithmRSA() {
        return KeyProperties.KEY_ALGORITHM_RSA;
    }
    private static Charset getStandardCharsetUTF8() {
        // StandardCharsets exists from KitKat on; older versions look up the same charset by name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return StandardCharsets.UTF_8;
        }
        else{
            return Charset.forName("UTF-8");
        }
    }
    static Charset getStandardCharsetISO() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return StandardCharsets.ISO_8859_1;
        }
        else{
            return Charset.forName("ISO-8859-1");
        }
    }

    public static final class Keystore extends ConstantsHolderClass
    {
        /**
         * Constant key values for the store format.
         */
        public static final String ALIAS = "com.elririx.sdk.privatekey";
        public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
        public static final String X500_PRINCIPAL_NAME = "CN=Sample Company, O=Android Authority, C=NL";

        public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

        /**
         * Specifies an expiration time for the keystore.
         */
        public static final int KEY_LIFETIME = 50;

        /**
         * The minimum SDK Version to run on.
         */
        static final int KEYSTORE_MIN_REQUIRED_SDK = Build.VERSION_CODES.KITKAT;
    
        /**
         * Returns true on every SDK version.
         */
        public static boolean isSupported() {
            return true;
        }
    }
}
