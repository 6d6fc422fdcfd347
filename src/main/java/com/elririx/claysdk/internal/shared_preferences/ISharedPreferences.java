/*
 * Contract for storing and reading a string value under a key chosen by the caller.
 */
package com.elririx.claysdk.internal.shared_preferences;

/**
 * Interface for SDKSharedPreferences.
 */
public interface ISharedPreferences {

    void savePrivateKey(String value, String key);

    String getPrivateKey(String key);
}
