package app.card2;

import app.storage.EncryptedStore;
import app.access.manager.AccessManager;

import java.util.HashMap;

/**
 * Class for checking if access is possible.
 * <p>
 * It provides access checking function by card information.
 */
public class CardAccess {

    public static final String logTag = "c";
    public static int graceResult;

    /**
     * Method for checking the grace period for the current user's card type.
     *
     * @return error code(int)
     */
    public static int checkCurrentCard() {
        String userKey = EncryptedStore.getInstance().getUserKey();
        HashMap[] cve = EncryptedStore.getInstance().readArray(userKey);
        String cardType = DataUtil.toStr(cve[0].get("cardType"));

        return checkGrace(cardType);
    }

    /**
     * Method for checking device access and then the card access.
     *
     * @param nowTime current time millis.
     * @param id      device id.
     * @return error code(int)
     */
    public static int checkAccessible(long nowTime, String id) {
        String userid = EncryptedStore.getInstance().getUserKey();
        boolean check = AccessManager.ensureInstance().hasDeviceAccess(id, userid);
        if (check) {
            return checkAccessByCard(nowTime, id);
        } else {
            // error case
            return 814;
        }
    }

    public static int checkAccessByCard(long nowTime, String id) {
        String userid = EncryptedStore.getInstance().getUserKey();
        HashMap[] cve = EncryptedStore.getInstance().readArray(userid);
        String cardType = DataUtil.toStr(cve[0].get("cardType"));
        return checkCardAccess(cardType, userid, id, nowTime);
    }

    public static String getCardType() {
        String cardType = null;
        try {
            String userid = EncryptedStore.getInstance().getUserKey();
            HashMap[] cve = EncryptedStore.getInstance().readArray(userid);
            if (cve != null) {
                cardType = DataUtil.toStr(cve[0].get("cardType"));
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.getLocalizedMessage());
        }
        return cardType;
    }

    public static int checkGrace(String cardType) {

        if ("0".equals(cardType)) {
            return 1;
        }

        long limitTime = EncryptedStore.getInstance().getLimit();
        if (limitTime > 0) {
            long offline = Math.abs(DateTimeUtil.getInstance().getServerTimeMillis() - limitTime);
            FileLogger.logSilent(logTag, "Grace time after disconnecting network: " + offline);
            // offline for at least 24 hours
            if (offline >= 86400000L) {
                return 813;
            }
        }
        return graceResult;

    }

    public static int checkCardAccess(String cardType, String userid, String serial, long nowTime) {
        FileLogger.logSilent(logTag, "cardType : " + cardType + ", isAccessibleCard : " + userid + ", serial : " + serial);
        if (!"2".equals(cardType)) {
            return 1;
        }
        return AccessManager.ensureInstance().checkAccessible(userid, serial, nowTime);
    }

    public static void setGraceResult(int result) {
        graceResult = result;
    }
}
