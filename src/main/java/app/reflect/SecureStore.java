/*
 * Declares the storage contract for device and account data. It covers string values such as
 * certificate, keys, tokens and identifiers, counters and timestamps stored by key, and status
 * flags. It also declares setters and operations that clear the session, remove an entry or reset
 * everything.
 */
package app.reflect;

public interface SecureStore {
    String getAppVersion();

    String getCertificate();

    String getChallenge();

    long getCounter(String key);

    String getDeviceName();

    String getIssuer();

    String getKeyAlias();

    void setKeyAlias(String keyAlias);

    /**
     * Still part of the interface, so every implementation must supply it despite the deprecation.
     */
    @Deprecated
    long getLegacyExpiry();

    long getLastSyncTime();

    String getNonce();

    String getPublicKey();

    String getRefreshToken();

    String getSalt();

    String getSerialNumber();

    String getSessionId();

    String getUserId();

    boolean hasKey();

    boolean isActive();

    boolean isFirstRun();

    boolean isLocked();

    boolean isOnline();

    boolean isRegistered();

    void clearSession();

    void putTimestamp(String key, long timestamp);

    void removeEntry(String key);

    void reset();

    void setDebugEnabled(boolean enabled);

    void setDeviceName(String deviceName);

    void setServerUrl(String serverUrl);

    void setUserName(String userName);
}
