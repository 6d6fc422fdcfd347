/*
 * Keeps the app's settings, card details and card credentials in one private SharedPreferences
 * file, behind a lazily created shared instance. getInstance().init(context) must run before any
 * read or write: init opens the file and sets cardIndex, and most accessors return a default or do
 * nothing while prefs is null. Simple values go straight in as strings, booleans, ints and longs,
 * while sensitive ones pass through KeyCrypto, either via the Base64 encrypt/decrypt helpers here
 * or via KeyCrypto's own Base64 methods. Card records are eight encrypted strings kept under
 * parallel key arrays and cached in the static cardData, which loadCardData rebuilds and
 * storeCardData replaces. Changes to the BLE and NFC flags are also reported to an optional
 * AuthTypeListener.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belrevo.android.libsupremaac.SupremaAc;

import app.ble.gatt.BleController;
import app.card.CardData2;
import app.card.UserSession;
import app.card2.FileLogger;
import app.card2.KeyCrypto;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PreferenceStore {
    /**
     * Shared instance, created on the first getInstance call and never replaced after that.
     */
    public static PreferenceStore instance;
    /**
     * Stays null until init runs, so the accessors guard against null here instead of throwing.
     */
    public SharedPreferences prefs;
    public Context context;
    /**
     * Gets an auth-type name with 1 or 0 each time the BLE or NFC flag setter runs; it may be
     * null.
     */
    public SupremaAc.AuthTypeListener listener;
    /**
     * Log tag that is passed to every FileLogger call in this class.
     */
    public final String tag = "m";
    /**
     * Each of the eight key arrays holds exactly one key and is indexed by cardIndex, so 0 is the
     * only index that passes the range checks in loadCardData and storeCardData.
     */
    public final String[] cardDataKeys = new String[]{"SUPREMA_CARD_CARD_DATA"};
    public final String[] startTimeKeys = new String[]{"SUPREMA_CARD__START_TIME"};
    public final String[] endTimeKeys = new String[]{"SUPREMA_CARD_END_TIM"};
    public final String[] refreshKeys = new String[]{"SUPREMA_CARD_REFRESH"};
    public final String[] cardDataBitKeys = new String[]{"SUPREMA_CARD_CARD_DATA_BIT"};
    public final String[] encodingTypeKeys = new String[]{"SUPREMA_CARD_CARD_ENC_TYPE"};
    public final String[] formatCodeKeys = new String[]{"SUPREMA_CARD_CARD_FORMAT_CODE"};
    public final String[] signatureKeys = new String[]{"SUPREMA_CARD_CARD_SIGNATURE"};
    /**
     * Static in-memory copy of the current card, shared by loadCardData, storeCardData and
     * hasCardData; storeCardData sets it before anything is written.
     */
    public static CardData2 cardData;
    /**
     * Boxed and null until init sets it to 0; the card methods unbox it in their range checks, so
     * init has to run before them.
     */
    public Integer cardIndex;
    public Gson gson = new Gson();

    /**
     * Lazy creation with a plain null check; later calls return the same object.
     */
    public static PreferenceStore getInstance(){
        if(instance == null){
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * Returns the static instance, not this, so the usual chain getInstance().init(context) gives
     * back the object it was called on.
     */
    public PreferenceStore init(Context context){
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app's user ID.
        prefs = context.getSharedPreferences("SUPREMA", Context.MODE_PRIVATE);
        cardIndex = 0;
        return instance;
    }

    /**
     * Returns 0 when nothing is stored or prefs is null, so callers cannot tell an unset time from
     * a stored 0.
     */
    public long getNetworkDisconnectTime(){
        if (prefs == null) return 0L;
        return prefs.getLong("SUPREMA_NETWORK_DISCONNECT_TIME", 0L);
    }

    /**
     * commit writes to disk synchronously on the calling thread, and its boolean result is ignored
     * here.
     */
    public void setNetworkDisconnectTime(long timestamp){
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("SUPREMA_NETWORK_DISCONNECT_TIME", timestamp);
        editor.commit();
    }

    public void clearNetworkDisconnectTime(){
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("SUPREMA_NETWORK_DISCONNECT_TIME");
        editor.commit();
    }

    /**
     * The try guards against getString throwing ClassCastException when the key holds a non-string
     * value; that case returns an empty string.
     */
    public String getCardName(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_NAME", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * There is no prefs null check here: a null prefs throws inside the try, and the catch logs it
     * and drops it.
     */
    public void clearCardName(){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_CARD_NAME");
            editor.commit();
        } catch (Exception e){
            FileLogger.logTimed(tag, "clearCardName "+e.getMessage());
            e.printStackTrace();
        }
    }
    public String getCardDepartment(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_DEPARTMENT", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void clearCardDepartment(){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_CARD_DEPARTMENT");
            editor.commit();
        } catch (Exception e){
            FileLogger.logTimed(tag, "clearCardDepearment "+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * A null name stays null, and putString with null acts like remove, so setCardUserName(null)
     * deletes the stored name instead of writing an empty value.
     */
    public void setCardUserName(String userName){
        try {
            String encName = null;
            if (userName != null) {
                encName = KeyCrypto.rsaEncryptBase64(userName);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_CARD_USER_NAME", encName);
            editor.commit();
        } catch (Exception e){
            FileLogger.logTimed(tag, "setCardUserName "+e.getMessage());
            e.printStackTrace();
        }
    }

    public void setCardUserDepartment(String userDepartment){
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // Works the same way as setCardUserName: the value is encrypted when non-null, and a
            // null removes the key.
            editor.putString("SUPREMA_CARD_USER_DEPARTMENT", userDepartment != null ? KeyCrypto.rsaEncryptBase64(userDepartment) : null);
            editor.commit();
        } catch (Exception e){
            FileLogger.logTimed(tag, "setCardUserDepartment "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored string and returns it unchanged when empty; otherwise it returns
     * KeyCrypto.rsaDecryptBase64 of it, the reverse of the encoding in setCardUserName.
     */
    public String getCardUserName(){
        if (prefs == null) return "";
        String userName = "";
        try {
            userName = prefs.getString("SUPREMA_CARD_USER_NAME", "");
            if (userName == null || userName.isEmpty()){
                return userName;
            }
            return KeyCrypto.rsaDecryptBase64(userName);
        } catch (Exception e){
            e.printStackTrace();
            // When decryption throws, the caller gets the stored string exactly as read, not an
            // empty string.
            return userName;
        }
    }

    public String getCardUserDepartment(){
        if (prefs == null) return "";
        String userDepartment = "";
        try {
            userDepartment = prefs.getString("SUPREMA_CARD_USER_DEPARTMENT", "");
            if (userDepartment == null || userDepartment.isEmpty()){
                return userDepartment;
            }
            return KeyCrypto.rsaDecryptBase64(userDepartment);
        } catch (Exception e){
            e.printStackTrace();
            // Same fallback as getCardUserName: a failed decryption returns the stored string as
            // read.
            return userDepartment;
        }
    }
    public String getCardStatus(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_STATUS", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public String getCardStartExpiredDate(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_START_EXPIRED_DATE", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Unlike the other card-detail getters, an absent or empty value is swapped for a fixed digit
     * string, so the result is empty only when prefs is null or the read throws.
     */
    public String getCardEndExpiredDate(){
        if (prefs == null) return "";
        String cardEndExpiredDate = "";
        try {
            cardEndExpiredDate = prefs.getString("SUPREMA_CARD_END_EXPIRED_DATE", "");
            // Example: after clearCardDetails removes this key, getString returns "", and the
            // method then returns the fixed literal.
            if (cardEndExpiredDate.isEmpty()) {
                cardEndExpiredDate = "2562643814219";
            }
            return cardEndExpiredDate;
        } catch (Exception e){
            e.printStackTrace();
            return cardEndExpiredDate;
        }
    }
    public String getCardSiteName(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_SITE_NAME", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public String getCardFormattedIdType(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_FORMATTED_ID_TYPE", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public String getCardFormattedRegisteredDate(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_CARD_FORMATTED_REGISTERED_DATE", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * A null cache triggers a storage read through loadCardData(true), so the answer reflects
     * stored records even before any card has been handled in memory.
     */
    public boolean hasCardData(){
        if (cardData == null) loadCardData(true);
        return cardData != null;
    }
    /**
     * Each getter returns an empty string when prefs is null, the key is missing or decryption
     * fails, so this is true only when at least one secret decrypts to non-empty text.
     */
    public boolean hasTwoFactorCredentials(){
        return !getUsage2faPin().isEmpty() || !getUsage2faPattern().isEmpty();
    }
    /**
     * With prefs null, or before any setFirstRun call, this reports true.
     */
    public boolean isFirstRun(){
        if (prefs != null) {
            return prefs.getBoolean("SUPREMA_FIRST_RUN", true);
        }
        return true;
    }

    public void setFirstRun(boolean flag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_FIRST_RUN", flag);
            editor.commit();
        }
    }

    /**
     * The listener is told about the change even when prefs is null and nothing was saved.
     */
    public void setBleFlag(boolean flag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_BLE_FLAG", flag);
            editor.commit();
        }
        if (listener != null) listener.onAuthTypeChanged("BLE", flag ? 1 : 0);
    }
    /**
     * Reading this flag has a side effect: when it is false, BLE scanning is stopped on the
     * controller singleton.
     */
    public boolean isBleFlag(){
        boolean result = false;
        if(prefs != null){
            try {
                result = prefs.getBoolean("SUPREMA_BLE_FLAG", false);
            } catch (Exception e){
                e.printStackTrace();
                // A read failure returns false right away, so on this path scanning is not
                // stopped.
                return false;
            }
            if (!result) {
                BleController.getInstance().stopScanning();
            }
        }
        return result;
    }

    public void setNfcFlag(boolean flag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_NFC_FLAG", flag);
            editor.commit();
        }
        if (listener != null) listener.onAuthTypeChanged("NFC", flag ? 1 : 0);
    }

    /**
     * Defaults to true, while the BLE flag defaults to false, so a fresh install reports NFC on
     * and BLE off.
     */
    public boolean isNfcFlag(){
        boolean result = true; // Defaults to true
        if(prefs != null){
            try {
                result = prefs.getBoolean("SUPREMA_NFC_FLAG", true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setUsingNfcBackgroundFlag(boolean flag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_USING_NFC_BACKGROUND_FLAG", flag);
            editor.commit();
        }
    }

    /**
     * A missing key, a null prefs or a failed read all give true.
     */
    public boolean isUsingNfcBackgroundFlag(){
        boolean result = true;
        if(prefs != null){
            try {
                result = prefs.getBoolean("SUPREMA_USING_NFC_BACKGROUND_FLAG", true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setNfcKeepAliveFlag(boolean flag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_NFC_KEEP_ALIVE_FLAG", flag);
            editor.commit();
        }
    }

    /**
     * Same default of true as the NFC background flag.
     */
    public boolean isNfcKeepAliveFlag(){
        boolean result = true;
        if(prefs != null){
            try {
                result = prefs.getBoolean("SUPREMA_NFC_KEEP_ALIVE_FLAG", true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setAdminUserEmail(String email){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_ADMIN_USER_EMAIL", email);
            editor.commit();
        }
    }

    public String getAdminUserEmail(){
        if (prefs == null) return "";
        try {
            return prefs.getString("SUPREMA_ADMIN_USER_EMAIL", "");
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    // 2FA
    public String getUsage2faPin() {
        // A null prefs makes getString throw inside the try, so the catch returns "". A missing
        // key passes "" into decrypt, which also returns "" when its own steps fail.
        try {
            return decrypt(prefs.getString("SUPREMA_USAGE_2FA_PIN", ""));
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    public void clearUsage2faPin() {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_USAGE_2FA_PIN");
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getUsage2faPattern() {
        try {
            return decrypt(prefs.getString("SUPREMA_USAGE_2FA_PATTERN", ""));
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void clearUsage2faPattern() {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_USAGE_2FA_PATTERN");
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearUsage2faBiometric() {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_USAGE_2FA_BIOMETRIC");
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each clear commits separately, so a failure in one does not stop the other two.
     */
    public void clearTwoFactorAuth() {
        clearUsage2faBiometric();
        clearUsage2faPin();
        clearUsage2faPattern();
    }

    /**
     * Both a null prefs and a failed read give false.
     */
    public boolean isBackgroundFlag() {
        if(prefs == null){
            return false;
        }
        try {
            return prefs.getBoolean("SUPREMA_BACKGROUND_FLAG", false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void setBackgroundFlag(boolean backgroundFlag){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_BACKGROUND_FLAG", backgroundFlag);
            editor.commit();
        }
    }

    public void setLastUsedCard(String lastUsedCard){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_LAST_USED_CARD", lastUsedCard);
            editor.commit();
        }
    }

    /**
     * Starts from "" so that a null prefs or a read failure returns an empty string.
     */
    public String getLastUsedCard() {
        String ret = "";
        if(prefs == null){
            return ret;
        }
        try {
            ret = prefs.getString("SUPREMA_LAST_USED_CARD", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Stored as a plain int, with no encryption.
     */
    public void setLastAcLogId(int lastAcLogId){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("SUPREMA_LAST_AC_LOG_ID", lastAcLogId);
            editor.commit();
        }
    }
    /**
     * The argument is passed through encrypt before it is stored; if encrypt fails it returns "",
     * and that empty string is what gets stored.
     */
    public void setCheckSdkValiditySiteId(String encryptedCheckSdkValiditySiteId) {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_CHECK_SDK_VALIDITY_SITE_ID", encrypt(encryptedCheckSdkValiditySiteId));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getCheckSdkValiditySiteId(){
        try {
            if (prefs == null) return "";
            return decrypt(prefs.getString("SUPREMA_CHECK_SDK_VALIDITY_SITE_ID", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The long is turned into decimal text and then encrypted, so getSdkValidityGraceTime has to
     * decrypt and parse it back.
     */
    public void setSdkValidityGraceTime(long sdkValidityGraceTime) {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            // store encrypted string
            editor.putString("SUPREMA_SDK_VALIDITY_GRACE_TIME", encrypt(String.valueOf(sdkValidityGraceTime)));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, getSdkValidityGraceTime falls back to its 24-hour default.
     */
    public void clearSdkValidityGraceTime() {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("SUPREMA_SDK_VALIDITY_GRACE_TIME");
            editor.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public long getSdkValidityGraceTime()
    {
        try {
            // A null prefs gives -1, while every failure after this point gives the 24-hour
            // default.
            if (prefs == null) return -1L;
            // read encrypted string value and parse long
            return Long.parseLong(decrypt(prefs.getString("SUPREMA_SDK_VALIDITY_GRACE_TIME", "")));
        } catch (Exception e) {
            // A missing or undecryptable value ends here: decrypt returns "" on its own failure,
            // and Long.parseLong rejects it.
            FileLogger.logTimed(tag, e.getLocalizedMessage());
            // The default is TimeUnit.HOURS.toMillis(24), which is 86,400,000 ms.
            return TimeUnit.HOURS.toMillis(24);
        }
    }
    public void setLastSdkValidityCheckingTime(long lastSdkValidityCheckingTime) {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_LAST_SDK_VALIDITY_CHECKING_TIME", encrypt(String.valueOf(lastSdkValidityCheckingTime)));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses setLastSdkValidityCheckingTime by decrypting and then parsing the decimal text.
     */
    public long getLastSdkValidityCheckingTime()
    {
        try {
            if (prefs == null) return -1L;
            return Long.parseLong(decrypt(prefs.getString("SUPREMA_LAST_SDK_VALIDITY_CHECKING_TIME", "")));
        } catch (Exception e) {
            e.printStackTrace();
            // A null prefs, a missing value, a failed decryption or non-numeric text all give -1.
            return -1L;
        }
    }

    /**
     * Gson has no generic type to use here, so JSON numbers come back as Double values, the same
     * value type that setTriggerRssiList takes.
     */
    public HashMap getTriggerRssiList(){
        HashMap hashMap = new HashMap<>();
        if (prefs == null) return hashMap;
        try {
            String rssiListJson = prefs.getString("SUPREMA_TRIGGER_RSSI_LIST", "");
            // getClass on the new empty map gives HashMap.class as the target type for Gson.
            Class<? extends HashMap> type = hashMap.getClass();
            // An empty stored string keeps the empty map. The stored text "null" makes fromJson
            // return null, which replaces the map.
            if(!rssiListJson.isEmpty()) hashMap = gson.fromJson(rssiListJson, type);
        } catch (Exception e){
            e.printStackTrace();
        }
        return hashMap;

    }
    public void setTriggerRssiList(HashMap<String, Double> rssiList){
        if(prefs != null){
            String rssiListJson = "";
            try {
                // gson.toJson(null) gives the text "null", so saving a null map later makes
                // getTriggerRssiList return null instead of an empty map.
                rssiListJson = gson.toJson(rssiList);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_TRIGGER_RSSI_LIST", rssiListJson);
            editor.commit();
        }
    }

    /**
     * Both a null prefs and a read failure give false.
     */
    public boolean isKeyNeedRssiUpdate(){
        try {
            if(prefs != null) {
                return prefs.getBoolean("SUPREMA_KEY_NEED_RSSI_UPDATE", false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void setKeyNeedRssiUpdate(boolean keyNeedRssiUpdate){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("SUPREMA_KEY_NEED_RSSI_UPDATE", keyNeedRssiUpdate);
            editor.commit();
        }
    }

    public String getSdkVersion() {
        if(prefs == null){
            return  "";
        }
        try {
            return prefs.getString("SUPREMA_SDK_VERSION", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return  "";
    }
    /**
     * Stored as plain text; a null version removes the key.
     */
    public void setSdkVersion(String version){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SUPREMA_SDK_VERSION", version);
            editor.commit();
        }
    }
    /**
     * Only the guard time can be read back here; the time saved next to it by
     * setVibrationCertificationTimes has no getter in this class.
     */
    public long getVibrationGuardTimeAtCertification(){
        if(prefs == null){
            return 0L;
        }
        try {
            return prefs.getLong("SUPREMA_VIBRATION_GUARD_TIME_AT_CERTIFICATION", 0L);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0L;
    }
    /**
     * Both longs go into one editor and one commit, so they are written together.
     */
    public void setVibrationCertificationTimes(long time, long guardTime){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("SUPREMA_VIBRATION_TIME_AT_CERTIFICATION", time);
            editor.putLong("SUPREMA_VIBRATION_GUARD_TIME_AT_CERTIFICATION", guardTime);
            editor.commit();
        }
    }

    /**
     * Stored as a plain long with no encryption; getServerTimestamp returns 0 when it is unset.
     */
    public void setServerTimestamp(long serverTimestamp){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("SUPREMA_SERVER_TS", serverTimestamp);
            editor.commit();
        }
    }

    public long getServerTimestamp(){
        if(prefs == null){
            return 0L;
        }
        try {
            return prefs.getLong("SUPREMA_SERVER_TS", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0L;
    }

    public void clearLastSiteStatus(String siteId){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            // The key is the status prefix followed by siteId, so siteId "7" removes only the
            // entry whose key ends in 7, and a null siteId targets a key ending in "null".
            editor.remove("SUPREMA_LAST_SITE_STATUS"+siteId);
            editor.commit();
        }
    }

    public void clearLastCardStatus(String cardType){
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            // Keyed by the card type in the same way as the site status keys.
            editor.remove("SUPREMA_LAST_CARD_STATUS"+cardType);
            editor.commit();
        }
    }


    /**
     * Removes the eight card-detail keys, including both encrypted user fields, with its own
     * editor and commit. It leaves the card record keys, the card name and the department alone.
     */
    public final void clearCardDetails(){
        HashMap triggerRssiList = new HashMap<>();
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("SUPREMA_CARD_USER_NAME");
        editor.remove("SUPREMA_CARD_USER_DEPARTMENT");
        editor.remove("SUPREMA_CARD_SITE_NAME");
        editor.remove("SUPREMA_CARD_STATUS");
        editor.remove("SUPREMA_CARD_START_EXPIRED_DATE");
        editor.remove("SUPREMA_CARD_END_EXPIRED_DATE");
        editor.remove("SUPREMA_CARD_FORMATTED_ID_TYPE");
        editor.remove("SUPREMA_CARD_FORMATTED_REGISTERED_DATE");
        editor.commit();
    }



    /**
     * With only_cached false, the static cache is returned without reading storage. With true, the
     * stored record is read again, and when every part is present, the cache is rebuilt and passed
     * on to the SDK.
     */
    public CardData2 loadCardData(boolean only_cached) {
        if (!only_cached){
            return cardData;
        }

        // With the one-element key arrays, this passes only when cardIndex is 0; otherwise the
        // current cache is returned unchanged.
        if (prefs != null && cardIndex < cardDataKeys.length && cardIndex >= 0) {
            String encryptedCardData = prefs.getString(cardDataKeys[this.cardIndex], null);
            String encryptedCardStartDate = prefs.getString(startTimeKeys[this.cardIndex], null);
            String encryptedCardEndDate = prefs.getString(endTimeKeys[this.cardIndex], null);
            String encryptedCardRefresh = prefs.getString(refreshKeys[this.cardIndex], null);
            String encryptedCardDataBit = prefs.getString(cardDataBitKeys[this.cardIndex], null);
            String encryptedCardEncType = prefs.getString(encodingTypeKeys[this.cardIndex], null);
            String encryptedCardFormatCode = prefs.getString(formatCodeKeys[this.cardIndex], null);
            String encryptedCardSignature = prefs.getString(signatureKeys[this.cardIndex], null);

            // All eight parts must be non-null and non-empty. The blank strings that
            // storeCardData(null) writes fail this check in the same way as missing keys.
            if (encryptedCardData == null || encryptedCardData.isEmpty() || encryptedCardStartDate == null || encryptedCardStartDate.isEmpty() ||
            encryptedCardEndDate == null || encryptedCardEndDate.isEmpty() || encryptedCardRefresh == null || encryptedCardRefresh.isEmpty() ||
            encryptedCardDataBit == null || encryptedCardDataBit.isEmpty() || encryptedCardEncType == null || encryptedCardEncType.isEmpty() ||
            encryptedCardFormatCode == null || encryptedCardFormatCode.isEmpty() || encryptedCardSignature == null || encryptedCardSignature.isEmpty()){
                FileLogger.logQuiet(tag, "AcP -LOAD - fail to load card data.");
                // Returns whatever the cache already holds, which is null after
                // storeCardData(null), so an incomplete record never replaces an existing cache.
                return cardData;
            }

            // The eight strings go in as stored, still encrypted, together with the fixed constant
            // 102 as the last argument.
            cardData = new CardData2(
                encryptedCardData,
                encryptedCardStartDate,
                encryptedCardEndDate,
                encryptedCardRefresh,
                encryptedCardDataBit,
                encryptedCardEncType,
                encryptedCardFormatCode,
                encryptedCardSignature,
                102);
            // The new card reaches the SDK singleton first; the session reload below runs only
            // when getUserInfo() and its getStatus() are both non-null.
            SupremaAc.getInstance().handleCard(cardData, false);
            if(SupremaAc.getInstance().getUserInfo() != null) {
                UserSession sessionFlow = SupremaAc.getInstance().getUserInfo().getStatus();
                if (sessionFlow != null) {
                    sessionFlow.loadCardData();
                }
            }
            FileLogger.logQuiet(tag, "AcP -LOAD - create card_data done card - "+cardData.toString());
        }

        return cardData;
    }


    /**
     * An index outside the range returns before the cache is touched. Otherwise the cache is
     * replaced first, so even a later write failure leaves memory holding data.
     */
    public void storeCardData(CardData2 data) {
        if (prefs == null || cardIndex >= cardDataKeys.length || cardIndex < 0) {
            return;
        }
        cardData = data;
        SharedPreferences.Editor editor = prefs.edit();
        // Each part is written in the form CardData2.getEncryptedField returns for its field name,
        // and loadCardData reads the same forms back.
        if (data != null) {
            editor.putString(cardDataKeys[cardIndex], data.getEncryptedField("CARD_DATA"));
            editor.putString(startTimeKeys[cardIndex], data.getEncryptedField("START_DATE_EPOCH"));
            editor.putString(endTimeKeys[cardIndex], data.getEncryptedField("END_DATE_EPOCH"));
            editor.putString(refreshKeys[cardIndex], data.getEncryptedField("REFRESH"));
            editor.putString(cardDataBitKeys[cardIndex], data.getEncryptedField("CARD_DATA_BIT"));
            editor.putString(encodingTypeKeys[cardIndex], data.getEncryptedField("CARD_ENCODING_TYPE"));
            editor.putString(formatCodeKeys[cardIndex], data.getEncryptedField("FORMAT_CODE"));
            editor.putString(signatureKeys[cardIndex], data.getEncryptedField("SIGNATURE"));
        } else {
            // Empty strings are written instead of removing the keys, and the empty-value check in
            // loadCardData rejects them later.
            editor.putString(cardDataKeys[cardIndex], "");
            editor.putString(startTimeKeys[cardIndex], "");
            editor.putString(endTimeKeys[cardIndex], "");
            editor.putString(refreshKeys[cardIndex], "");
            editor.putString(cardDataBitKeys[cardIndex], "");
            editor.putString(encodingTypeKeys[cardIndex], "");
            editor.putString(formatCodeKeys[cardIndex], "");
            editor.putString(signatureKeys[cardIndex], "");
            // clearCardDetails commits its removals with a separate editor before the blanks below
            // are committed; the two sets of keys do not overlap.
            clearCardDetails();
        }
        // All eight card keys are committed together in one commit.
        editor.commit();
        FileLogger.logQuiet(tag, "stored card data.");
    }

    /**
     * Replaces any earlier listener; passing null stops the flag notifications.
     */
    public void setListener(SupremaAc.AuthTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Encrypts with KeyCrypto and then Base64-encodes the bytes. Base64.DEFAULT adds line breaks,
     * which decrypt's DEFAULT decoding accepts. Any exception gives an empty string.
     */
    public final String encrypt(String data){
        String encStr = "";
        try {
            byte[] temp = KeyCrypto.encryptString(data);
            encStr = Base64.encodeToString(temp, Base64.DEFAULT);
        } catch (Exception e){
            e.printStackTrace();
        }
        return encStr;
    }

    /**
     * Reverses encrypt: it Base64-decodes, then decrypts with KeyCrypto. Any exception, including
     * malformed Base64 or a null argument, gives an empty string, and the callers depend on that.
     */
    public final String decrypt(String encData){
        String decStr = "";
        try {
            byte[] temp = Base64.decode(encData, Base64.DEFAULT);
            decStr = KeyCrypto.decryptToString(temp);

        } catch (Exception e){
            e.printStackTrace();
        }
        return decStr;
    }


}
