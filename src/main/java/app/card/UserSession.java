/*
 * Keeps the signed-in user's session values and card details loaded from the preference store.
 * loadCardData copies the stored card fields; isCardActivated loads them lazily and compares
 * activationTime with the clock, or, when no card data is stored, reports whether the encrypted
 * store has entries. updateFromCard stamps lastUpdated, which isSessionValid compares against a
 * 50-minute window.
 */
package app.card;

import app.storage.EncryptedStore;
import app.storage.PreferenceStore;
import app.card2.FileLogger;
import app.card.info.CardInfo;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.ArrayList;

public class UserSession {

    public final String logTag = "c";
    public Integer authLevel = 0;
    public String authToken = "";
    public String email = "";
    public String cardId = "";
    public String deepLinkToken = "";
    public String siteId = "";
    public String cardKind = "";
    public String cardNumber = "";
    public String cardName = "";

    public String cardToken = null;
    public String activationTime = null;
    public String organization = "";
    public long lastUpdated = 0;
    private static final int SESSION_TIMEOUT = 50;
    public static final Integer STATUS_PENDING = 1;
    public static final Integer STATUS_ACTIVE = 2;

    public UserSession() {
        new ArrayList<>(MAX_HISTORY);
    }

    /**
     * Resets the session clock, so isSessionValid counts its window from this call.
     */
    public void updateFromCard(CardInfo cardInfo){
        authToken = cardInfo.getDetailLabel();
        cardInfo.isDetailFlag();
        cardInfo.getDetailCode();
        lastUpdated = System.currentTimeMillis();
    }

    public void setAuthLevel(Integer level) {
        this.authLevel = level;
    }

    public boolean isCardActivated(){
        if(PreferenceStore.getInstance().loadCardData(false) != null) {
            // Loads only while activationTime is null; once it holds a value, later calls reuse it
            // without rereading the store.
            if(activationTime == null) loadCardData();

            if(activationTime != null && !activationTime.isEmpty()) {
                // activationTime is read as epoch milliseconds and counts as active until that
                // moment passes, so "1000" checked at 2000 returns false; a non-numeric value
                // throws NumberFormatException to the caller.
                Long unlock = Long.parseLong(this.activationTime);

                if(unlock >= System.currentTimeMillis()) {
                    FileLogger.logQuiet(logTag, "card activated");
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            EncryptedStore e = EncryptedStore.getInstance();
            if(e.hasEntries()){
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isSessionValid() {
        // The window is 50 * 60 * 1000 = 3,000,000 ms; with lastUpdated still 0 this is false for
        // any present-day clock.
        return (System.currentTimeMillis() - lastUpdated) < (SESSION_TIMEOUT * 60 * 1000);
    }

    public Integer getAuthLevel() {
        return authLevel;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public String getOrganization() {
        return organization;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns without changing anything if either singleton is null.
     */
    public void loadCardData() {
        SupremaAc instance = SupremaAc.getInstance();
        if (instance == null) return;

        PreferenceStore preferenceStore = null;
        preferenceStore = PreferenceStore.getInstance();
        if (preferenceStore == null) return;

        try {
            cardName = preferenceStore.getCardSiteName();
            preferenceStore.getCardStatus();
            cardToken = preferenceStore.getCardStartExpiredDate();
            activationTime = preferenceStore.getCardEndExpiredDate();
            organization = preferenceStore.getCardFormattedIdType();
            preferenceStore.getCardFormattedRegisteredDate();

        } catch (Exception e) {
            FileLogger.logTimed(logTag, "required Card data is empty: " + e.getMessage());
        } finally {
            // Runs even when an earlier read threw, so cardKind and cardNumber are refreshed in
            // both cases.
            cardKind = preferenceStore.getCardUserName();
            cardNumber = preferenceStore.getCardUserDepartment();
        }

        // This parse sits outside the try, so a non-numeric stored value throws
        // NumberFormatException from loadCardData.
        if (activationTime != null && !activationTime.isEmpty()) {
            Long.parseLong(this.activationTime);
        }

    }

    private static final int MAX_HISTORY = 10;

    @Override
    public String toString() {
        // Only the identity fields are printed; the card fields are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("\n").append("email : ").append(email);
        sb.append("\n, auth_token : ").append(authToken);
        sb.append("\n, auth_level : ").append(authLevel);
        sb.append("\n, card_id : ").append(cardId);
        sb.append("\n, site_id : ").append(siteId);
        sb.append("\n, deep_link_token : ").append(deepLinkToken);
        return sb.toString();
    }
}
