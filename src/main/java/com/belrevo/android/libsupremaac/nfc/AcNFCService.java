package com.belrevo.android.libsupremaac.nfc;

import app.storage.PreferenceStore;
import nfc.apdu.NfcApduHandler;
import app.card.CardData2;
import app.card2.ByteUtils2;
import app.card2.FileLogger;
import app.card2.KeyCrypto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;

/**
 * Host card emulation endpoint: answers reader APDUs using the card cached in a static field,
 * returning the two-byte error status whenever a precondition fails.
 */
public class AcNFCService extends HostApduService {
    public static AcNFCService instance;
    public static boolean allowNfc = true;
    public static SupremaAc.NfcEventListener nfcEventListener;

    /**
     * Static, so it is shared with the instance from getInstance() and the one the system creates;
     * cleared on destroy and on failed caching.
     */
    public static CardData2 cachedCard;
    public Context appContext;
    public String logTag = "AcNFCService";
    /**
     * Returned for every rejection and for any exception thrown while handling an APDU.
     */
    public static final byte[] errorStatus = new byte[] {(byte) 0x6F, (byte) 0x00};
    public static HashMap<String, Integer> cache = new HashMap<>();

    public long lastTapTime = 0;

    public static void setNfcEventListener(SupremaAc.NfcEventListener nfcEventListener) {
        AcNFCService.nfcEventListener = nfcEventListener;
    }

    public final PreferenceStore preferences = PreferenceStore.getInstance();
    public NfcApduHandler apduHandler;
    {
        // The timeout only moves lastTapTime forward when no tap is recorded yet or the guard
        // interval has elapsed; e.g. with a 3000 ms guard, a timeout 1000 ms after the last tap
        // leaves it unchanged.
        apduHandler = new NfcApduHandler(new TimeoutCallback() {
            @Override
            public void onTimeout() {
                // only record a new tap time once the guard interval has passed
                if (lastTapTime ==  0 || SystemClock.elapsedRealtime() - lastTapTime > preferences.getVibrationGuardTimeAtCertification()) {
                    lastTapTime = SystemClock.elapsedRealtime();
                }
            }
        });
    }

    public static AcNFCService getInstance() {
        if (instance == null) {
            instance = new AcNFCService();
        }
        return instance;
    }


    public void clearCard() {
        FileLogger.logQuiet(logTag, "card Clear");
        cachedCard = null;
    }

    public final void reportNfcEvent(String key, String value) {
        String deviceId = SupremaAc.getInstance().getUsingCard();
        HashMap<String, String> dataSet = new HashMap<>();
        dataSet.put(key, value);
        SupremaAc.getInstance().reportEvent(4, deviceId, dataSet);
    }

    public final void reportNfcTagging() {
        String deviceId = SupremaAc.getInstance().getUsingCard();
        HashMap<String, String> dataSet = new HashMap<>();
        dataSet.put("taggingType", "nfc");
        SupremaAc.getInstance().reportStatus(4, deviceId, dataSet);
    }

    /**
     * In background, NFC is refused when two-factor credentials exist or the background flag is
     * off; in foreground, two-factor users depend on allowNfc and everyone else is allowed.
     */
    public final boolean isNfcAllowed() {
        boolean uiBackgroundState = SupremaAc.getInstance().isInBackground();
        if (uiBackgroundState) {
            if (PreferenceStore.getInstance().hasTwoFactorCredentials() ||
                !PreferenceStore.getInstance().isUsingNfcBackgroundFlag()) {
                return false;
            }
        } else {
            if (PreferenceStore.getInstance().hasTwoFactorCredentials()) {
                return allowNfc;
            }
            return true;
        }
        return true;
    }


    /**
     * Caches only the first card of the list; an empty list throws inside the try and leaves the
     * cache null.
     */
    public void cacheCard() {
        HashMap<String, Object>[]  cardList = SupremaAc.getInstance().getAllCards();
        if (cardList == null) {
            FileLogger.logTimed(logTag, "card is null - skip");
            cachedCard = null;
            return;
        }
        try {
            CardData2 carddata2 = new CardData2(cardList[0]);
            cachedCard = carddata2;
            FileLogger.logQuiet(logTag, "cached card");
        } catch (Exception e) {
            e.printStackTrace();
            cachedCard = null;
            FileLogger.logTimed(logTag, "card null : "+e.toString());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileLogger.logQuiet(logTag, "NFCService onCreate()");
        appContext = this.getApplicationContext();

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        KeyCrypto.initKeyStore(this);
    }


    @Override
    public void onDeactivated(int reason) {
        FileLogger.logQuiet(logTag, "NFC called - onDeactivated : "+reason);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logTimed(logTag, "destroy");
        // Signals state 0 for auth type 2, mirroring the state 1 sent from onStartCommand when the
        // NFC adapter is on.
        SupremaAc.getInstance().updateAuthState(2, 0);
        cachedCard = null;
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String cmd = "unknown";
        if (intent != null)
            cmd = intent.getStringExtra("CMD");
        FileLogger.logQuiet(logTag, "onStartCommand()"+cmd);

        // Uses appContext from onCreate, so this relies on onCreate having run first.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(appContext);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            SupremaAc.getInstance().updateAuthState(2, 1);
        }

        KeyCrypto.initKeyStore(this);
        if (intent == null) {
            FileLogger.logQuiet(logTag, "onStartCommand intent is null");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public byte[] processCommandApdu(byte[] binAPDU, Bundle bundle) {
        try {
            FileLogger.logQuiet(logTag, "NFC processCommandApdu.: "+ByteUtils2.bytesToHex(binAPDU));

            // Initialises the SDK lazily when the service is woken by a reader before the app set
            // it up.
            if (SupremaAc.getInstance().getUserInfo() == null) {
                SupremaAc.getInstance().init(this, "", false);
            }

            if (!isNfcAllowed()) {
                if (nfcEventListener != null) {
                    nfcEventListener.onError(-1);
                }
                return errorStatus;
            }

            Context uiContext = SupremaAc.getInstance().getContext2();

            // Without a live Activity, responding requires the keep-alive setting; otherwise the
            // tap is refused.
            if (!(uiContext instanceof Activity)) {
                if (!SupremaAc.getInstance().getNFCKeepAlive()) {
                    FileLogger.logQuiet(logTag, "Skip nfc - nfc keep flag is off - "+SupremaAc.getInstance().getContext2());
                    if (nfcEventListener != null) {
                        nfcEventListener.onError(-1);
                    }
                    return errorStatus;
                }
                FileLogger.logQuiet(logTag, "nfc keep alive");
            } else {
                FileLogger.logQuiet(logTag, "nfc & activity alive");
            }
            // Checked after the allow and context checks, so those run even for an empty APDU.
            if (binAPDU == null || binAPDU.length <= 0) {
                FileLogger.logQuiet(logTag, "apdu is null - skip");
                if (nfcEventListener != null) {
                    nfcEventListener.onError(-1);
                }
                return errorStatus;
            }

            if (preferences == null) {
                FileLogger.logQuiet(logTag, "pref is null - skip");
                if (nfcEventListener != null) {
                    nfcEventListener.onError(-1);
                }
                return errorStatus;
            }

            if (!preferences.isNfcFlag()) {
                FileLogger.logQuiet(logTag, "nfc flag is off - skip"+preferences.isNfcFlag());
                if (nfcEventListener != null) {
                    nfcEventListener.onError(-1);
                }
                return errorStatus;
            }
            // Reported before the card check, so a tap is recorded even when no card is cached.
            reportNfcTagging();

            byte[] errStatus = errorStatus;
            // Local copy guards against another thread clearing the static cache between the check
            // and its use.
            CardData2 card = cachedCard;
            if (card == null) {
                reportNfcEvent("nfcCardError", "cached card is null");
                FileLogger.logQuiet(logTag, "Not cached card");
                return errStatus;
            }
            // A null result means the handler produced no response; it is reported and mapped to
            // the error status.
            byte[] returnedApducData = apduHandler.processApdu(card, binAPDU, this, nfcEventListener);
            if (returnedApducData == null) {
                reportNfcEvent("nfcDataError", "data is null");
                if (nfcEventListener != null) {
                    nfcEventListener.onError(-1);
                }
                return errStatus;
            }
            reportNfcEvent("sendDataLength", returnedApducData.length+"");
            FileLogger.logQuiet(logTag, "nfc return : "+ ByteUtils2.bytesToHexString(returnedApducData));

            return returnedApducData;

        } catch (Exception ex) {
            FileLogger.logTimed(logTag, "processCommandApdu error : "+ex.toString());
            if (nfcEventListener != null) {
                nfcEventListener.onError(-1);
            }
            return errorStatus;
        }

    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
