/*
 * Declares three native methods implemented in the ACExternalCore library, which the class loads
 * when it initialises. getInstance lazily creates one shared object for calling them.
 */
package com.belrevo.android.libsupremaac.utils;

public class ACExternalCore {
    static {
        // If the library cannot be loaded, class initialisation fails, so no instance or native
        // call is reachable.
        System.loadLibrary("ACExternalCore");
    }
    public native int generateECCKey(byte[] pubKey, byte[] priKey);
    public native int generateSharedKey(byte[] priKeyA, byte[] pubKeyB, byte[] sharedKey);
    public native long getOTPData(byte[] key, long counter);

    public static ACExternalCore instance;

    /**
     * The first call creates the object; later calls return that same one.
     */
    public static ACExternalCore getInstance() {
        if (instance == null) {
            instance = new ACExternalCore();
        }
        return instance;
    }
}
