/*
 * Provides one shared controller that starts and stops the access-card features: it loads stored
 * cards, tracks whether Bluetooth LE and NFC can be used, keeps an ongoing status notification,
 * and checks that the session's license is still valid. The instance from getInstance must get a
 * context through one of the init overloads before most other methods do anything useful, since
 * they read context2, the stores or the static BLE helpers that init sets up. A broadcast receiver
 * and a preference listener both feed adapter and flag changes into updateAuthState. That method
 * combines the BLE and NFC states into authState and passes the result, or -1 when no card is
 * stored, to the registered AuthStateEventListener. Card records go either to the older
 * single-card preference slot or to the encrypted multi-site store, and init moves a lone older
 * card into the encrypted store.
 */
package com.belrevo.android.libsupremaac;

import app.storage.AuthInfo;
import app.storage.ContextHolder;
import app.storage.ResultCallback;
import app.storage.EncryptedStore;
import app.storage.IntCallback;
import app.storage.PreferenceStore;
import app.storage.StoreMarker;
import app.scan.DeviceMap;
import app.scan.MapFactory;
import app.scan.ScanManager;
import app.scan.StateHolder;
import app.log.EventLogger;
import app.log.LogReporter;
import app.network.api.NeighborService;
import app.network.api.ServiceManager;
import app.access.manager.AccessManager;
import app.ble.gatt.BleController;
import app.card.CardData2;
import app.card2.CardAccess;
import app.card2.DataUtil;
import app.card2.DateTimeUtil;
import app.card2.FileLogger;
import app.card2.KeyCrypto;
import app.card2.NetworkMonitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.internal.LinkedTreeMap;
import com.belrevo.android.libsupremaac.model.CardData;
import com.belrevo.android.libsupremaac.nfc.AcNFCService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Held as a lazily created singleton; static fields such as the notification state and the BLE
 * helpers are shared by every instance, while context, listeners and flags belong to the instance
 * getInstance returns.
 */
public class SupremaAc extends ContextHolder {
    /**
     * Log tag for every FileLogger call here; it is also joined with "_init" to form the extra the
     * foreground service is started with.
     */
    public final String tag = SupremaAc.class.getSimpleName();
    /**
     * Icon, title and message of the last notification built in non-service mode;
     * showAuthStateNoti swaps in only the message and reuses the other two.
     */
    public static int notificationIcon;
    public static String notificationTitle = "", notificationMessage = "";
    /**
     * Set by onPauseEvent and onResumeEvent through setInBackground and only read back through
     * isInBackground.
     */
    public boolean inBackground = false;
    /**
     * Sum of bleState and nfcState as computed in updateAuthState: 0 none, 1 BLE only, 2 NFC only,
     * 3 both, and 4 or 6 when the BLE pass-through value 4 is involved.
     */
    public static int authState;
    /**
     * 0 when NFC is unavailable, otherwise 2 (the NFC type number), so it can be added to bleState
     * without overlapping values 1 or 4.
     */
    public static int nfcState;
    /**
     * 0 when off, 1 when scanning is usable, or 4 when updateAuthState is given result 4 for BLE.
     */
    public static int bleState;
    public boolean initialized = false;


    /**
     * Set only in the non-service branch of the notification init overload; clearAuthStateNoti,
     * createNotification and the non-service notification paths call it without a null check.
     */
    public static NotificationManager notificationManager;
    public static Notification.Builder notificationBuilder;
    /**
     * notificationReady gates every notification method; foregroundServiceMode sends notification
     * work to the foreground service instead of the local manager.
     */
    public static boolean notificationReady = false, foregroundServiceMode = false;

    /**
     * Filled with the Bluetooth and NFC adapter state actions in init just before stateReceiver is
     * registered with it.
     */
    public IntentFilter stateFilter = new IntentFilter();
    /**
     * Every post uses this same id, so each new notification replaces the previous one instead of
     * stacking.
     */
    public int notificationId = 999;

    /**
     * No-op base whose methods a caller overrides selectively; it is passed straight to the NFC
     * service by setEventListener.
     */
    public static class NfcEventListener implements NfcCallback {
        public void onError(int errorCode) {
        }

        public void onSendData(int dataType, int statusCode) {
        }
    }

    /**
     * No-op base whose methods a caller overrides selectively; setEventListener wraps an instance
     * and forwards every callback except discoveredReadyToSendBadge, which it handles itself.
     */
    public static class BleEventListener implements BleCallback {
        public void onScanResultStatus(int statusCode) {
        }

        public void onResult(int userAccessLevelId) {
        }

        public void onGuardTiming() {
        }

        public void onGuardTimeFinished() {

        }

        public void onGuardTimeStarted(int remainTime) {
        }

        public void onError(int errorCode) {
        }

        public void discoveredReadyToSendBadge(String deviceId) {
        }
    }

    public interface BleCallback {
    }

    public interface NfcCallback {
    }

    /**
     * Registered with the preference store in registerAuthTypeListener, where type is "BLE" or
     * "NFC" and status is passed on to updateAuthState as the result.
     */
    public interface AuthTypeListener {
        void onAuthTypeChanged(final String type, int status);
    }

    public interface DataCallback<T> {
        void onResult2(T result, boolean success, boolean checkSiteId);
    }

    /**
     * Gets the combined authState after each state update, or -1 when checkCard finds no stored
     * card.
     */
    public interface AuthStateEventListener {
        void onReceived(int authState);
    }

    public interface BooleanCallback {
        void onStatusChanged(boolean status);
    }

    public AuthInfo authInfo;
    public ResultCallback notifier;
    public String packageName = "";
    /**
     * Handed to ServiceManager.init during init; it must be assigned before init runs to have any
     * effect there.
     */
    public StoreMarker updateListener;
    public AuthStateEventListener authStateListener;

    public ResultCallback getNotifier() {
        return notifier;
    }

    public DeviceMap getBleHelper() {
        return bleHelper;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * Static and reassigned with a new instance on each init call, so getBleHelper returns null
     * until init has run once.
     */
    public static DeviceMap bleHelper;
    public static ScanManager scanHelper;

    public ScanManager getScanHelper() {
        return scanHelper;
    }

    // BLE connect modes: 0 admin, 1 user, 2 disabled
    public static int adminBleMode, userBleMode = 1, disableBleMode = 2;

    /**
     * Creates the instance on first call and returns the same object afterwards; the static
     * receiver and listeners all go through this accessor.
     */
    public static SupremaAc getInstance() {
        if (instance == null) {
            instance = new SupremaAc();
        }
        return instance;
    }

    public static SupremaAc instance;

    /**
     * Context kept here as well as in the base holder, so getContext still works if the base copy
     * is null; almost every method returns early, fails or throws when it is null.
     */
    public Context context2;

    public Context getContext2() {
        return context2;
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        this.context2 = context;
    }

    @Override
    public Context getContext() {
        Context ctx = super.getContext();
        if (ctx == null && context2 != null) {
            ctx = context2;
        }
        return ctx;
    }

    /**
     * Created once on first use and reused, so later startNfcService calls send the same intent to
     * the already running service.
     */
    public Intent nfcServiceIntent;

    /**
     * Registered in init and unregistered in clear; it turns adapter on/off broadcasts into scan
     * changes and updateAuthState calls, ignoring the transitional states.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The ERROR default matches no case, so a broadcast without the state extra
                // changes nothing.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        BleController.getInstance().stopScan2();
                        // BLE off reports result 0, which drops bleState to 0 and recomputes
                        // authState.
                        SupremaAc.getInstance().updateAuthState(1, 0);
                        FileLogger.logQuiet(tag, "ble status - off");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Callbacks are rebuilt before scanning restarts, because the adapter was
                        // off and the earlier scan session is gone.
                        BleController.getInstance().reinitCallbacks();
                        BleController.getInstance().startScan();
                        FileLogger.logQuiet(tag, "ble status - on");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;

                }
            } else if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                // A missing extra defaults to STATE_OFF and is therefore handled as NFC being
                // switched off.
                int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                switch (state) {
                    case NfcAdapter.STATE_OFF:
                        SupremaAc.getInstance().updateAuthState(2, 0);
                        FileLogger.logQuiet(tag, "nfc status - off");
                        break;
                    case NfcAdapter.STATE_ON:
                        SupremaAc.getInstance().updateAuthState(2, 1);
                        FileLogger.logQuiet(tag, "nfc status - on");
                        break;
                    case NfcAdapter.STATE_TURNING_ON:
                        break;
                    case NfcAdapter.STATE_TURNING_OFF:
                        break;
                    // adapter in card emulation mode
                    case 5:
                        SupremaAc.getInstance().updateAuthState(2, 0);
                        FileLogger.logQuiet(tag, "nfc status - card mode");
                        break;
                }
            }
        }
    };

    // type 1 is BLE, type 2 is NFC
    public void updateAuthState(int type, int result) {
        // Updates one component state and then derives authState; type 1 handles BLE and type 2
        // handles NFC, and any exception (for example a null adapter) is logged and leaves the
        // states as they were.
        try {
            // Without a context there is no NFC adapter to query, so nothing is changed and no
            // listener is called.
            if (context2 == null) {
                return;
            }

            switch (type) {
                case 1:
                    if (result == 1) {
                        // Result 1 only counts if the user's BLE flag is on and the adapter is
                        // enabled; bleState then becomes 1, the type number.
                        if (getAuthManager().isBleFlag() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                            bleState = type;
                        } else {
                            bleState = 0;
                            BleController.scanState = 0;
                            FileLogger.logQuiet(tag, "ble AuthState: flag: " + getAuthManager().isBleFlag() + " enabled " + BluetoothAdapter.getDefaultAdapter().isEnabled());
                        }
                    } else if (result != 4) {
                        bleState = 0;
                    } else {
                        bleState = result;
                    }
                    FileLogger.logQuiet(tag, "type: " + (type == 1 ? "BLE" : "OTHER") + " IS BLE WORKED SCAN: " + (result == 1 ? "WORK" : "NO") + " mBleState: " + bleState);
                    break;
                case 2:
                    // For NFC every nonzero result counts as on; refreshBleNfcStates passes 2, and
                    // the preference listener passes its status value.
                    if (result != 0) {
                        // When the flag is on and the adapter is enabled, nfcState becomes 2, the
                        // type number; example: BLE on (1) plus NFC on (2) gives authState 3.
                        if (getAuthManager().isNfcFlag() && NfcAdapter.getDefaultAdapter(context2).isEnabled()) {
                            nfcState = type;
                        } else {
                            nfcState = 0;
                            FileLogger.logQuiet(tag, "nfc AuthState: flag: " + getAuthManager().isNfcFlag() + " enabled " + NfcAdapter.getDefaultAdapter(context2).isEnabled());
                        }
                    } else {
                        nfcState = 0;
                    }
                    FileLogger.logQuiet(tag, "AuthState NFC: " + result + " mNFCState: " + nfcState);
                    break;
            }
            // The state is reported only while a card is stored; otherwise the listener gets -1
            // and authState keeps its old value.
            if (checkCard()) {
                // From 0, authState is changed and logged only once at least one component is
                // nonzero; when it is already nonzero it is always recomputed, even back to 0.
                if (authState == 0) {
                    if (bleState != 0 || nfcState != 0) {
                        authState = bleState + nfcState;
                        FileLogger.logQuiet(tag, "mAuthState: " + authState);
                    }

                } else {
                    authState = bleState + nfcState;
                    FileLogger.logQuiet(tag, "mAuthState: " + authState);
                }

                if (authStateListener != null) {
                    authStateListener.onReceived(authState);
                }
            } else {
                if (authStateListener != null) {
                    authStateListener.onReceived(-1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(tag, "setAuthState: " + e.getMessage());
        }
    }

    /**
     * Reverses the receiver and network registration done in init; the try covers all three calls,
     * so an exception from one skips the rest.
     */
    public void clear() {
        FileLogger.logQuiet(tag, "clear suprema ac");
        // The flag keeps unregisterReceiver from running on a receiver that was never registered;
        // it is reset whether or not that branch runs.
        if (receiverRegistered && context2 != null) {
            try {
                context2.unregisterReceiver(stateReceiver);
                NetworkMonitor.getInstance().unregister();
                BleController.getInstance().cancelAlarm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        receiverRegistered = false;
    }

    /**
     * Only rebuilds the BLE controller callbacks; any exception is printed and ignored.
     */
    public void initBLE() {
        try {
            BleController.getInstance().reinitCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * receiverRegistered is set after the receiver is registered in init and lets
     * showAuthStateNoti post; graceTimeValid holds the outcome of the last license time-window
     * check.
     */
    public boolean receiverRegistered = false, graceTimeValid = false;
    public ServiceConnection serviceConnection = null;

    /**
     * Starts the NFC service with context2, so it must follow setContext; a failure to start is
     * printed and not passed on.
     */
    public final void startNfcService() {
        if (nfcServiceIntent == null) {
            nfcServiceIntent = new Intent(context2, AcNFCService.class);
        }
        try {
            context2.startService(nfcServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the running NFC service to reload its cached card, so card changes reach it; if the
     * service instance is unavailable the exception is printed.
     */
    public void refreshNfcService() {
        try {
            AcNFCService.getInstance().cacheCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the full setup with BLE enabled.
     */
    public boolean init(Context ctx, final String siteId) {
        return init(ctx, siteId, true);
    }

    /**
     * Saves the listener first so the core init can call it with true once the receiver is
     * registered.
     */
    public boolean init(Context ctx, final String siteId, AcInitListener initCallback) {
        setInitCallback(initCallback);
        return init(ctx, siteId);
    }

    /**
     * Core setup, in order: context, key store, preferences, license session, BLE, helpers,
     * stores, card migration, defaults, receiver, NFC service, scan; it returns false only for a
     * null context or a key store failure, and true otherwise.
     */
    public boolean init(Context ctx, final String siteId, boolean initBle) {
        if (ctx == null) {
            return false;
        }
        FileLogger.logQuiet(tag, "init start");

        // The context has to be stored first because the key store, the stores and the helpers
        // below all take it from context2.
        setContext(ctx);

        // A key store failure stops setup before any store, receiver or service is touched.
        if (!KeyCrypto.initKeyStore(context2)) {
            FileLogger.logTimed(tag, "Fail to initialize suprema module.");
            return false;
        }
        // The preference store is set up before initAuthSession, which may read its last validated
        // site id.
        getAuthManager().init(getContext2());

        // Registers the network callback that runs the license time-window check when it reports
        // result 1.
        initAuthSession(siteId);
        registerAuthTypeListener();

        // The BLE controller is set to user mode here but only starts scanning near the end, after
        // the receiver is registered.
        if (initBle) {
            try {
                BleController.getInstance().init(getContext2());
                BleController.getInstance().setConnectMode(userBleMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Created before checkCardValidity because saveUserCard reads card details through
        // getUserInfo.
        userInfo = new StateHolder(context2);
        new MapFactory(context2);

        // Both static helpers are replaced on each init, dropping devices tracked by earlier
        // instances.
        bleHelper = new DeviceMap(getContext2());
        scanHelper = new ScanManager(getContext2());

        // These four set-ups share one try, so an exception in one leaves the later ones
        // uninitialised and init still continues.
        try {
            ServiceManager.getInstance().init(updateListener);
            EncryptedStore.getInstance().init(getContext2());
            EventLogger.getInstance().init(getContext2());
            NetworkMonitor.getInstance().init(getContext2());
            NetworkMonitor.getInstance().register();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // True only when an older single card exists and the encrypted store is empty; that card
        // is then copied into the encrypted store under site "0".
        if (checkCardValidity()) {
            saveUserCard();
        }

        // A missing version, or one other than "2.3.25", is written as "2.3.25".
        if (getAuthManager().getSdkVersion() == null || !getAuthManager().getSdkVersion().equalsIgnoreCase("2.3.25")) {
            getAuthManager().setSdkVersion("2.3.25");
        }

        // Runs once per install: the trigger RSSI list is reset to an empty map, then the flag
        // stops it from running again.
        if (!PreferenceStore.getInstance().isKeyNeedRssiUpdate()) {
            HashMap<String, Double> defaultRssi2 = new HashMap<>();
            getAuthManager().setTriggerRssiList(defaultRssi2);
            PreferenceStore.getInstance().setKeyNeedRssiUpdate(true);
        }

        // On first run NFC and BLE are switched on and background BLE off; clearing the first-run
        // flag keeps later inits from overwriting the user's choices.
        if (getAuthManager().isFirstRun()) {
            getAuthManager().setNfcFlag(true);
            getAuthManager().setBleFlag(true);
            getAuthManager().setBackgroundFlag(false);

            getAuthManager().setFirstRun(false);
        }

        // Moves a stored card name and department into the user-name and user-department fields
        // and clears the old ones; empty or null values are left alone.
        confirmCryptData(getAuthManager());

        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);

        // Registered only after every store is ready, because its broadcasts call updateAuthState,
        // which reads them.
        context2.registerReceiver(stateReceiver, stateFilter);
        receiverRegistered = true;

        // The listener is told true before the NFC service starts and before scanning begins.
        if (initCallback != null) {
            initCallback.initCallback(true);
        }

        startNfcService();

        if (initBle) {
            BleController.getInstance().startScan();
        }

        // Creates the access manager singleton for this context so later ensureInstance calls find
        // it.
        AccessManager.getInstance(getContext2());
        LogReporter.getInstance().init(getContext2());
        // Computes the first BLE and NFC states and authState from the adapters and saved flags.
        refreshBleNfcStates();
        return true;
    }

    /**
     * Notification variant of init; both branches mark notifications ready, and ongoingMode picks
     * between a foreground service and a plain notification.
     */
    public boolean init(Context ctx, final String siteId, boolean ongoingMode, String appName, int drawableId, String text, AcInitListener initListener) {
        foregroundServiceMode = ongoingMode;
        notificationReady = true;

        setInitCallback(initListener);
        setContext(ctx);

        // In service mode the app info goes to the foreground service, which is started and bound,
        // and true is returned without running the core init here.
        if (ongoingMode) {
            startService(appName, drawableId, text);
            FileLogger.logQuiet(tag, "init: start foreground service");
            return true;
        } else {
            // The manager has to exist before createNotification, which registers its channel with
            // it.
            notificationManager = (NotificationManager) getContext2().getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder = createNotification(appName, drawableId, text);

            // createNotification returns null when the icon is 0 or the app name is null, and
            // nothing is posted then.
            if (builder != null) {
                notificationManager.notify(notificationId, builder.build());
            }

            FileLogger.logQuiet(tag, "init: try init");
            return init(ctx, siteId);
        }
    }

    /**
     * True when the older card slot has both its flag and its card data, or when the encrypted
     * store holds any entry; any exception gives false.
     */
    public boolean checkCard() {
        try {
            boolean cardResult = getAuthManager().hasCardData();
            if (cardResult) {
                // A set flag with no loadable card still counts as no card in the older slot.
                if (PreferenceStore.getInstance().loadCardData(false) == null) {
                    cardResult = false;
                }
            }

            // The encrypted store decides whenever the older slot gave false.
            if (!cardResult) {
                cardResult = EncryptedStore.getInstance().hasEntries();
            }
            return cardResult;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies name and department into the user fields and clears the old keys, so a second run
     * finds them empty and changes nothing; failures are only logged.
     */
    public final void confirmCryptData(PreferenceStore instance) {
        try {
            String cardName = instance.getCardName();
            String divName = instance.getCardDepartment();
            if (cardName != null && !cardName.isEmpty()) {
                instance.setCardUserName(cardName);
                instance.clearCardName();
            }
            if (divName != null && !divName.isEmpty()) {
                instance.setCardUserDepartment(divName);
                instance.clearCardDepartment();
            }
        } catch (Exception e) {
            FileLogger.logQuiet(tag, "confirmCryptData " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the given text with status code 0.
     */
    public void updateAuthStateNoti(String cardIdNumber) {
        showAuthStateNoti(cardIdNumber, 0);
    }

    /**
     * Updates the ongoing notification text; it does nothing until init has registered the
     * receiver and only logs a hint when notifications were never set up.
     */
    public void showAuthStateNoti(String cardInfo, long statusCode) {
        if (!receiverRegistered) {
            return;
        }

        FileLogger.logSilent(tag, "updateAuthStateNoti: start");
        if (notificationReady) {
            // In service mode the foreground service owns the notification and gets both the text
            // and the status code; the local path uses only the text.
            if (foregroundServiceMode) {
                SupremaAcService.getCurrentInstance().updateNotification(cardInfo, statusCode);
            } else {
                try {
                    // Only the message changes; title and icon come from the last
                    // createNotification or setAuthStateNoti call, and buildNotification returns
                    // null if no builder was ever created.
                    notificationMessage = cardInfo;
                    Notification.Builder mBuilder = buildNotification(notificationTitle, notificationIcon, notificationMessage);
                    if (mBuilder != null) {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    } else {
                        FileLogger.logTimed(tag, "mBuilder is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logTimed(tag, "updateAuthStateNoti: " + e.getMessage());
                }
            }

        } else {
            FileLogger.logTimed(tag, "updateAuthStateNoti: Need init(ctx, boolean, ...)");
        }

    }

    /**
     * Removes the status notification from the service, or cancels every notification this app has
     * posted through the manager, not just id 999.
     */
    public void clearAuthStateNoti() {
        FileLogger.logSilent(tag, "clearAuthStateNoti: start");
        if (notificationReady) {
            if (foregroundServiceMode) {
                SupremaAcService.getCurrentInstance().clearNotification();
            } else {
                notificationManager.cancelAll();
            }
        } else {
            FileLogger.logTimed(tag, "clearAuthStateNoti: Need init(ctx, boolean, ...)");
        }
    }

    /**
     * Stores the new title, icon and text in the statics and reposts, or passes them to the
     * foreground service in service mode.
     */
    public void setAuthStateNoti(String appName, int drawableId, String text) {
        FileLogger.logSilent(tag, "setAuthStateNoti: start");
        if (notificationReady) {
            if (foregroundServiceMode) {
                SupremaAcService.getCurrentInstance().setAppInfo(appName, text, drawableId);
            } else {
                try {
                    notificationIcon = drawableId;
                    notificationMessage = text;
                    notificationTitle = appName;

                    Notification.Builder mBuilder = buildNotification(appName, drawableId, text);
                    if (mBuilder != null) {
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logTimed(tag, "setAuthStateNoti: " + e.getMessage());
                }
            }
        } else {
            FileLogger.logTimed(tag, "setAuthStateNoti: Need init(ctx, boolean, ...)");
        }
    }

    /**
     * Registers the channel and makes a new builder, then fills it through buildNotification; the
     * statics are set only when the icon and name are usable.
     */
    public final Notification.Builder createNotification(String appName, int iconId, String text) {
        // On failure the log shows the earlier static values rather than the rejected arguments,
        // and no channel or builder is created.
        if (iconId == 0 || appName == null) {
            FileLogger.logTimed(tag, "noti build failed icon: " + notificationIcon + " app name: " + notificationTitle + " message: " + notificationMessage);
            return null;
        }
        notificationIcon = iconId;
        notificationTitle = appName;
        notificationMessage = text;

        // The channel id is fixed, so repeated calls refresh the same channel, whose visible name
        // is the app name; badges are off for this ongoing notice.
        NotificationChannel notificationChannel = new NotificationChannel("AC_STATE_SERVICE", notificationTitle, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
        // Replaces any earlier builder; later posts in showAuthStateNoti and setAuthStateNoti
        // build from this object.
        notificationBuilder = new Notification.Builder(getContext2(), "AC_STATE_SERVICE");
        return buildNotification(appName, iconId, text);
    }

    /**
     * Fills the shared builder and returns it; it returns null until createNotification has made a
     * builder.
     */
    public final Notification.Builder buildNotification(String appName, int iconId, String text) {
        if (notificationBuilder != null) {
            // Tapping the notification opens the class of the stored context, which is useful when
            // that context is an activity.
            Intent notificationIntent = new Intent(getContext2(), getContext2().getClass());
            int requestID = 0;
            int flags = 0;
            // From Android 12 (API 31) a PendingIntent must declare mutability, so FLAG_MUTABLE is
            // used there and FLAG_UPDATE_CURRENT on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_MUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext2(), requestID, notificationIntent, flags);
            notificationBuilder.setContentIntent(pendingIntent);

            // Ongoing and not auto-cancelled, so the user cannot swipe it away, and alerting only
            // once keeps text updates silent.
            return notificationBuilder
                    .setSmallIcon(iconId)
                    .setContentTitle(appName)
                    .setContentText(text)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
        }
        return null;
    }

    public boolean getNFCFlag() {
        return PreferenceStore.getInstance().isNfcFlag();
    }

    /**
     * Recomputes both states from the saved flags and the adapters; the null checks keep devices
     * without Bluetooth or NFC from throwing and report them as off.
     */
    public final void refreshBleNfcStates() {
        if (context2 == null) {
            return;
        }
        if (getAuthManager().isBleFlag() && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // BLE passes result 1 and NFC passes 2; updateAuthState checks flags and adapters
            // again, so a change in between still gives the right result.
            updateAuthState(1, 1);
        } else {
            updateAuthState(1, 0);
        }

        if (getAuthManager().isNfcFlag() && NfcAdapter.getDefaultAdapter(context2) != null && NfcAdapter.getDefaultAdapter(context2).isEnabled()) {
            updateAuthState(2, 2);
        } else {
            updateAuthState(2, 0);
        }
    }

    /**
     * Names of the entries held in the encrypted card store.
     */
    public String[] getCardIdList() {
        return EncryptedStore.getInstance().listNames();
    }

    public void setLogEnable(boolean flag, AcLogStatusListener listener) {
        EventLogger.getInstance().setListener(listener);
        EventLogger.getInstance().setEnabled(flag);
    }

    public void setLogServerURL(String url) {
        EventLogger.getInstance().setPendingLog(url);
    }

    public void setNFCFlag(boolean flag) {
        PreferenceStore.getInstance().setNfcFlag(flag);
    }

    /**
     * Makes the given key the current card and reloads the NFC service cache so it emulates the
     * newly chosen card.
     */
    public void setUsingCard(String siteId) {
        EncryptedStore.getInstance().setUserKey(siteId);
        refreshNfcService();
    }

    public String getUsingCard() {
        return EncryptedStore.getInstance().getUserKey();
    }

    /**
     * Reads the older single-card slot; the flag is passed through to the preference store
     * unchanged.
     */
    public CardData2 getCard(boolean flag) {
        return PreferenceStore.getInstance().loadCardData(flag);
    }

    public void removeAcCard() {
        removeAcCard("0");
    }

    /**
     * With resetCard the card, even null, is written to the older slot and the status holder
     * reloads it; a non-null card then builds its packet.
     */
    public void handleCard(CardData2 card, boolean resetCard) {
        if(resetCard) {
            PreferenceStore.getInstance().storeCardData(card);
            getUserInfo().getStatus().loadCardData();
        }

        if(card != null) {
            card.buildPacket();
        }
    }

    /**
     * Deletes every trace of a card for one site: the older slot when the site is "0", the linked
     * record, the key, alternate, flagged and duplicate entries, stored statuses and access data.
     */
    public void removeAcCard(final String siteId) {
        try {
            // Only the default site "0" maps to the older single-card slot; an exception here,
            // such as a null siteId, is logged and removal continues.
            if (siteId.equals("0")) {
                PreferenceStore.getInstance().storeCardData((CardData2) null);
            }
        } catch (Exception e) {
            FileLogger.logTimed(tag, e.toString());
        }
        // The record's cardId names a second entry that is removed as well.
        HashMap card = getCardData(siteId);
        if (card != null) {
            String userId = DataUtil.toStr(card.get("cardId"));
            EncryptedStore.getInstance().deleteRecord(userId);
        }

        EncryptedStore.getInstance().deleteKey(siteId);
        EncryptedStore.getInstance().removeAlt(siteId);
        EncryptedStore.getInstance().removeFlagged(siteId);
        EncryptedStore.getInstance().removeIfDuplicate(siteId);

        PreferenceStore.getInstance().clearLastCardStatus(siteId);
        PreferenceStore.getInstance().clearLastSiteStatus(siteId);
        // Access levels and card extras are removed on a separate thread, so they may still exist
        // when this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccessManager.ensureInstance().removeAccessLevels(siteId);
                AccessManager.ensureInstance().removeCardData(siteId);
            }
        }).start();

        // With the last encrypted entry gone, BLE drops to disable mode and the two-factor setting
        // is cleared.
        if (!EncryptedStore.getInstance().hasEntries()) {
            FileLogger.logQuiet(tag, "remove card");
            SupremaAc.getInstance().bleActionDisable();
            PreferenceStore.getInstance().clearTwoFactorAuth();
        }

        // The listener hears -1 only if the older slot is empty too.
        if (!checkCard()) {
            if (authStateListener != null) {
                authStateListener.onReceived(-1);
            }
        }
    }

    /**
     * Registers a license check on the network monitor; a null or empty siteId falls back to the
     * site id saved by the last successful check.
     */
    public final void initAuthSession(String siteId2) {
        final String myId;

        if (siteId2 == null || siteId2.isEmpty()) {
            myId = PreferenceStore.getInstance().getCheckSdkValiditySiteId();
        } else {
            myId = siteId2;
        }
        // The callback runs later, so graceTimeValid keeps its old value until the monitor
        // reports.
        authorizeWithListener(new IntCallback() {
            @Override
            public void onResult(int result) {
                // Result 1 starts the time-window fetch for the resolved site; any other result
                // marks the session invalid at once.
                if (result == 1) {
                    checkCardTimeWindow(myId);
                } else {
                    graceTimeValid = false;
                }
            }
        }, "SupremaACSDK");
    }

    /**
     * Adds the callback under the given package id; the monitor decides when and with which value
     * it is invoked.
     */
    public void authorizeWithListener(IntCallback callback, String packageId) {
        NetworkMonitor.getInstance().addListener(callback, packageId);
    }

    /**
     * Same as the text variant, but hands custom RemoteViews to the service for the notification
     * layout.
     */
    public void startService(String appName, int drawableId, RemoteViews remoteViews) {
        try {
            // The notification info is set on the service's current instance before the start
            // intent, so it is in place when the service builds its notification.
            SupremaAcService.getCurrentInstance().setNotificationInfo(appName, drawableId, remoteViews);
            final Intent intent = new Intent(getContext(), SupremaAcService.class);
            intent.putExtra("service", tag + "_init");
            // ContextCompat uses startForegroundService on API 26 and later and startService
            // before that.
            ContextCompat.startForegroundService(getContext(), intent);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    FileLogger.logTimed(tag, "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    FileLogger.logTimed(tag, "onServiceDisconnected");
                }
            };
            // Binding through the application context with BIND_AUTO_CREATE ties the connection to
            // the app rather than the caller; stopService unbinds the stored connection.
            context2.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            FileLogger.logTimed(tag, "startService: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sets title, text and icon on the service, starts it as a foreground service and binds it;
     * any failure is logged.
     */
    public void startService(String appName, int drawableId, String text) {
        try {
            SupremaAcService.getCurrentInstance().setAppInfo(appName, text, drawableId);
            final Intent intent = new Intent(getContext(), SupremaAcService.class);
            intent.putExtra("service", tag + "_init");
            ContextCompat.startForegroundService(getContext(), intent);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    FileLogger.logTimed(tag, "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    FileLogger.logTimed(tag, "onServiceDisconnected");
                }
            };
            context2.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            FileLogger.logTimed(tag, "startService: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shuts down the notification service, receiver, BLE scanning and the NFC service; every step
     * shares one try, so an exception stops the remaining ones.
     */
    public void stopService() {
        try {
            // Cleared first so showAuthStateNoti stops posting at once.
            receiverRegistered = false;
            if (context2 != null) {
                FileLogger.logQuiet(tag, "called StopService()");
                SupremaAcService.getCurrentInstance().clearNotification();
                final Intent i = new Intent(getContext(), SupremaAcService.class);
                context2.stopService(i);
                // Unbinds only when startService created a connection.
                if (serviceConnection != null) {
                    context2.getApplicationContext().unbindService(serviceConnection);
                }
                clear();
            }
            // Scanning is stopped before the BLE controller's own service.
            if (BleController.getInstance().isScanEnabled()) {
                BleController.getInstance().stopScan2();
            }
            BleController.getInstance().stopService();
            // A new intent naming the NFC service is enough to stop it.
            Intent nfcServiceIntent = new Intent(getContext(), AcNFCService.class);
            context2.stopService(nfcServiceIntent);
        } catch (Exception e) {
            FileLogger.logTimed(tag, e.toString());
        }
    }

    /**
     * Fetches the license window for the site and checks server time against it when the result
     * arrives.
     */
    public final void checkCardTimeWindow(final String siteId2) {
        ServiceManager.getInstance().fetchLicense(siteId2, new ServiceManager.LicenseCallback() {
            @Override
            public void onLicense(long startTimeMs, long endTimeMs) {
                long serverTime = DateTimeUtil.getInstance().getServerTimeMillis();
                // Both bounds are inclusive; for example start 1000, end 5000 and server time 5000
                // give true, while 5001 gives false.
                graceTimeValid = (startTimeMs <= serverTime && serverTime <= endTimeMs);

                // Only a valid check saves the site and time, and isGraceTimeStillValid measures
                // the grace period from that time.
                if (graceTimeValid) {
                    PreferenceStore.getInstance().setCheckSdkValiditySiteId(siteId2);
                    PreferenceStore.getInstance().setLastSdkValidityCheckingTime(serverTime);
                }
            }
        });
    }

    /**
     * Sets BLE mode 2 (disable).
     */
    public void bleActionDisable() {
        setBleMode(disableBleMode);
    }

    /**
     * Logs the mode, restarts scanning, then applies the mode; values above 2 are clamped to 2.
     */
    public void setBleMode(int value) {
        // For example 5 becomes 2 and logs the warning; negative values are not clamped and are
        // labelled user mode.
        if (value > disableBleMode) {
            FileLogger.logTimed(tag, "Wrong Set mode number");
            value = disableBleMode;
        }
        String modeString;
        if (value == 2) {
            modeString = "DISABLE MODE";

        } else if (value == 0) {
            modeString = "ADMIN MODE";
        } else {
            modeString = "USER MODE";
        }
        FileLogger.logQuiet(tag, "Set BLE Mode : " + modeString);
        // Scanning is restarted before the new mode is applied.
        BleController.getInstance().startScan();
        BleController.getInstance().setConnectMode(value);
    }

    /**
     * Stops scanning and restores the controller's earlier mode, reversing bleActionDisable.
     */
    public void bleActionEnable() {
        BleController.getInstance().stopScanning();
        BleController.getInstance().restoreMode();
    }

    /**
     * When going to the background, BLE is disabled unless background BLE is allowed.
     */
    public void onPauseEvent() {
        FileLogger.logQuiet(tag, "onPauseEvent > background ble flag : " + getInstance().getAuthManager().isBackgroundFlag());
        setInBackground(true);
        if (!getInstance().getAuthManager().isBackgroundFlag()) {
            FileLogger.logQuiet(tag, "onPauseEvent > set disable mode");
            bleActionDisable();
        }
    }

    /**
     * When coming back, the earlier BLE mode is restored only while the BLE flag is on.
     */
    public void onResumeEvent() {
        FileLogger.logQuiet(tag, "onResumeEvent ble flag enabled ? :" + PreferenceStore.getInstance().isBleFlag());
        setInBackground(false);
        if (PreferenceStore.getInstance().isBleFlag()) {
            FileLogger.logQuiet(tag, "onResumeEvent do ble enabled");
            bleActionEnable();
        }
    }

    /**
     * Reads the flagged record stored under the current card key.
     */
    public HashMap getUsingCardData() {
        String userId = getUsingCard();
        return getCardDataById(userId);
    }

    public HashMap getCardData(String siteId) {
        return EncryptedStore.getInstance().readEntry(siteId);
    }

    /**
     * Refreshes the BLE and NFC states as a side effect before reading all entries for this key.
     */
    public HashMap<String, Object>[] getCardsForUser(String userId) {
        refreshBleNfcStates();
        return EncryptedStore.getInstance().readArray(userId);
    }

    /**
     * Entries for the current card key.
     */
    public HashMap<String, Object>[] getAllCards() {
        String userId2 = getUsingCard();
        return getCardsForUser(userId2);
    }

    /**
     * Reads the flagged record for this id; sendBadge uses the same lookup to find the user id.
     */
    public HashMap getCardDataById(String userId) {
        return EncryptedStore.getInstance().readFlagged(userId);
    }

    /**
     * In admin mode (0) scanning starts without checks; other modes first need location readiness
     * with the BLE flag on and a stored card.
     */
    public void startBleScan() {
        if (BleController.getInstance().getModeValue() != adminBleMode) {
            boolean bleState = getBLEState();
            if (!bleState) {
                FileLogger.logTimed(tag, "ble status not ready, can not start scan");
                return;
            }
            boolean cardState = checkCard();
            if (!cardState) {
                FileLogger.logTimed(tag, "Card is null. no need scan");
                return;
            }
        }
        BleController.getInstance().startScan();
    }

    /**
     * Stops scanning and clears the devices found, once init has created the scan helper.
     */
    public void stopBleScan() {
        BleController.getInstance().stopScan2();
        if(scanHelper != null) {
            getScanHelper().clearDevices();
        }
    }

    /**
     * Valid for one fixed package name, after a successful time-window check, or within the grace
     * period after the last successful check.
     */
    public boolean isSessionValid() {
        return packageName.equals("com.belrevo.android.mc") || graceTimeValid || isGraceTimeStillValid();
    }

    public void setBleFlag(boolean setting) {
        PreferenceStore.getInstance().setBleFlag(setting);
    }

    public boolean getBleFlag() {
        return PreferenceStore.getInstance().isBleFlag();
    }

    public void setBleBackgroundFlag(boolean setting) {
        PreferenceStore.getInstance().setBackgroundFlag(setting);
    }

    public boolean getBleBackgroundFlag() {
        return PreferenceStore.getInstance().isBackgroundFlag();
    }

    /**
     * True only when the controller reports location ready and the BLE flag is on; an exception
     * gives false.
     */
    public boolean getBLEState() {
        try {
            if (BleController.getInstance().isLocationReady()) {
                return PreferenceStore.getInstance().isBleFlag();
            }
        } catch (Exception e) {
            FileLogger.logTimed(tag, e.getMessage());
        }
        return false;
    }

    /**
     * Location readiness alone, without checking the user's BLE flag.
     */
    public boolean getDeviceBleState() {
        return BleController.getInstance().isLocationReady();
    }

    public boolean isBleSessionOpen() {
        return BleController.getInstance().isScanEnabled();
    }

    public boolean connectNearestDevice() {
        return BleController.getInstance().requestForceConnect();
    }

    /**
     * Reports only whether the GPS provider is on; an exception from the provider query gives
     * false.
     */
    public final Boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context2.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        return gps_enabled;
    }

    /**
     * False when the device has no NFC adapter; otherwise it returns the user's NFC flag, not
     * whether the adapter is switched on.
     */
    public boolean getNFCState() {
        try {
            final NfcManager nfcManager = (NfcManager) context2.getSystemService(Context.NFC_SERVICE);
            NfcAdapter adapter = nfcManager.getDefaultAdapter();
            Boolean isSupportedNfc = false;
            if (adapter != null) {
                isSupportedNfc = true;
            }
            return isSupportedNfc ? getAuthManager().isNfcFlag() : isSupportedNfc;
        } catch (Exception e) {
            FileLogger.logSilent(tag, e.getMessage());
            return false;
        }
    }

    public void setNFCBackgroundFlag(boolean setting) {
        PreferenceStore.getInstance().setUsingNfcBackgroundFlag(setting);
    }

    public boolean getNFCBackgroundFlag() {
        return PreferenceStore.getInstance().isUsingNfcBackgroundFlag();
    }

    /**
     * Wraps bleListener so badge-ready events go to sendBadge and every other callback goes to the
     * caller; bleListener is called directly, so it must not be null.
     */
    public void setEventListener(final BleEventListener bleListener, NfcEventListener nfcListener) {
        BleController.getInstance().setEventListener(new BleEventListener() {
            @Override
            public void discoveredReadyToSendBadge(String deviceInfo) {
                sendBadge(deviceInfo);
            }

            @Override
            public void onError(int errorCode) {
                bleListener.onError(errorCode);
            }

            @Override
            public void onGuardTimeFinished() {
                bleListener.onGuardTimeFinished();
            }

            @Override
            public void onGuardTimeStarted(int remainTime) {
                bleListener.onGuardTimeStarted(remainTime);
            }

            @Override
            public void onGuardTiming() {
                bleListener.onGuardTiming();
            }

            @Override
            public void onResult(int userAccessLevelId) {
                bleListener.onResult(userAccessLevelId);
            }

            @Override
            public void onScanResultStatus(int statusCode) {
                bleListener.onScanResultStatus(statusCode);
            }
        });
        // The NFC listener is stored on the service class as it is.
        AcNFCService.setNfcEventListener(nfcListener);
    }

    // deviceInfo holds two comma-separated values: the stored card key and the device id
    public final void sendBadge(final String deviceInfo) {
        // Runs on a new thread because it reads the store and calls the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Input like "k1,devA" gives key k1 and device devA; parts after the second are
                // ignored, and a string without a comma does nothing.
                String[] parts = deviceInfo.split(",");
                if (parts.length > 1) {
                    String key = parts[0];
                    String deviceId = parts[1];
                    HashMap card = getCardDataById(key);
                    if (card != null) {
                        String userId = DataUtil.toStr(card.get("userId"));
                        // A card without a user id sends no request; both outcome callbacks are
                        // empty, so results are not reported.
                        if (!userId.isEmpty()) {
                            NeighborService.getInstance().fetchNeighbors(deviceId, userId, new NeighborService.NeighborCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * True when the device has host card emulation; a null context or package manager gives false.
     */
    public boolean isSupportedHCE() {
        if (context2 != null) {
            PackageManager packageManager = context2.getPackageManager();

            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
            }
        }
        return false;
    }

    /**
     * Passes the server time to the shared time utility, whose value the license and access-time
     * checks use.
     */
    public void setServerTime(long serverTime) {
        DateTimeUtil.getInstance().syncServerTime(serverTime);
    }

    public void setNFCKeepAlive(boolean nfcKeepAliveFlag) {
        PreferenceStore.getInstance().setNfcKeepAliveFlag(nfcKeepAliveFlag);
    }

    /**
     * Empty; server time only changes through setServerTime.
     */
    public void onServerTimeChanged(long serverTime) {
    }

    public boolean getNFCKeepAlive() {
        return PreferenceStore.getInstance().isNfcKeepAliveFlag();
    }

    /**
     * Any exception from saving the access levels goes to the caller.
     */
    public void setAccessLevels(ArrayList<HashMap<String, Object>> accessLevels) throws Exception {
        AccessManager.ensureInstance().saveAccessLevels(accessLevels);
    }

    public void setAccessLevelsExtraInfo(String siteId, String timezone, long dstTimestamp) {
        AccessManager.ensureInstance().saveCardData(siteId, timezone, dstTimestamp);
    }

    public String[] getAccessLevelIds(String siteId) {
        return AccessManager.ensureInstance().getAccessLevelIdsBySite(siteId);
    }

    public String getAccessLevelInfo(String siteId, String userAccessLevelId) {
        return AccessManager.ensureInstance().getDeviceTimeZone(siteId, userAccessLevelId);
    }

    /**
     * Returns the long produced by the access manager's deleteAccessLevelRows for this user id.
     */
    public long getAccessLevelLastUpdatedAt(String userId) {
        return AccessManager.ensureInstance().deleteAccessLevelRows(userId);
    }

    /**
     * Returns the long produced by the access manager's deleteDstTimeRows for this site id.
     */
    public long getAccessLevelsLastUpdatedAt(String siteId) {
        return AccessManager.ensureInstance().deleteDstTimeRows(siteId);
    }

    public void removeAccessLevelsExtraInfo(String siteId) {
        AccessManager.ensureInstance().removeCardData(siteId);
    }

    public boolean removeAccessLevels(String siteId) {
        return AccessManager.ensureInstance().removeAccessLevels(siteId);
    }

    /**
     * Gets the access times allowed now for the site and access level, and packs those that fit in
     * a signed byte.
     */
    public byte[] getCardBytes(String siteId, String userAccessLevelId) {
        ArrayList<Long> timeList = AccessManager.ensureInstance().getAccessibleTimes(siteId, userAccessLevelId, DateTimeUtil.getInstance().getServerTimeMillis());
        // The LinkedHashSet drops repeats and keeps first-seen order, so [5, 5, -3] becomes [5,
        // -3].
        Set<Long> uniqueSeconds = new LinkedHashSet<>(timeList);

        // The array is sized to the distinct values before filtering and trimmed to the kept
        // values afterwards; for example distinct values 5, 300, 7 give [5, 7].
        byte[] result = new byte[uniqueSeconds.size()];
        int index = 0;
        // values outside the byte range are skipped
        for (Long second : uniqueSeconds) {
            if (second >= Byte.MIN_VALUE && second <= Byte.MAX_VALUE) {
                result[index++] = second.byteValue();
            }
        }

        // An empty list or one with no value in range gives an empty array.
        return Arrays.copyOf(result, index);
    }

    /**
     * Within the grace period when the time since the last successful check is below the stored
     * grace time, capped at one day.
     */
    public final boolean isGraceTimeStillValid() {
        try {
            long lastVerificationTime = PreferenceStore.getInstance().getLastSdkValidityCheckingTime();
            // A saved time of zero or less means no check has ever succeeded, so the answer is
            // false.
            if (lastVerificationTime > 0) {
                long serverTime = DateTimeUtil.getInstance().getServerTimeMillis();
                // The absolute difference also accepts server time earlier than the saved time.
                long timeDiff = Math.abs(serverTime - lastVerificationTime);
                FileLogger.logSilent(tag, "sdk Grace time after disconnecting network: " + timeDiff);
                long graceTime = PreferenceStore.getInstance().getSdkValidityGraceTime();

                // 1000*60*60*24 is 86,400,000 ms (one day) and fits in an int; example: a
                // 3,600,000 ms gap with a 7,200,000 ms grace time gives true.
                if (graceTime > (1000 * 60 * 60 * 24)) {
                    graceTime = 1000 * 60 * 60 * 24;
                }
                if (timeDiff < graceTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            FileLogger.logTimed(tag, "Failed to is validate sdk grace time" + e.getLocalizedMessage());
        }
        return false;
    }

    public void setSDKValidityGraceTime(long timeMs) {
        PreferenceStore.getInstance().setSdkValidityGraceTime(timeMs);
    }

    public void clearSDKValidityGraceTime() {
        PreferenceStore.getInstance().clearSdkValidityGraceTime();
    }

    /**
     * Same fixed string that init writes to the preferences.
     */
    public String getSDKVersion() {
        return "2.3.25";
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public final void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public AcInitListener getInitCallback() {
        return initCallback;
    }

    public AcInitListener initCallback;

    public void setInitCallback(AcInitListener callback) {
        FileLogger.logQuiet(tag, "save callback");
        initCallback = callback;
    }

    public void setAuthStateEventListener(AuthStateEventListener listener) {
        this.authStateListener = listener;
    }

    public StateHolder userInfo;

    public StateHolder getUserInfo() {
        return userInfo;
    }

    /**
     * Forwards BLE and NFC flag changes from the preference store to updateAuthState, treating a
     * disabled or missing adapter as result 0.
     */
    public final void registerAuthTypeListener() {
        PreferenceStore.getInstance().setListener(new AuthTypeListener() {

            @Override
            public void onAuthTypeChanged(final String type, int status) {
                try {
                    // Without a context the adapters cannot be checked, so the change is logged
                    // and dropped.
                    if (context2 == null) {
                        FileLogger.logTimed(tag, "mContext Null!!!!!!!!!!!!!!!!!!!");
                        return;
                    }
                    switch (type) {
                        case "BLE":
                            // The status is passed through only while the adapter is on; for BLE,
                            // status 4 then becomes bleState 4.
                            if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                updateAuthState(1, status);
                            } else {
                                updateAuthState(1, 0);
                            }
                            break;
                        case "NFC":
                            if (NfcAdapter.getDefaultAdapter(context2) != null && NfcAdapter.getDefaultAdapter(context2).isEnabled()) {
                                updateAuthState(2, status);
                            } else {
                                updateAuthState(2, 0);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Puts siteId "0" into the caller's own map and stores it as entry "0".
     */
    public final void storeSiteData(HashMap param) {
        param.put("siteId", "0");
        EncryptedStore.getInstance().putEntry(param, "0");
    }

    /**
     * Copies the older single card into the encrypted store under site "0": one card record and
     * one site record built from the status holder.
     */
    public final void saveUserCard() {
        getUserInfo().getStatus().loadCardData();
        // init calls this only when checkCardValidity found a card in the older slot, so the load
        // is expected to give a card.
        CardData2 card = getAuthManager().loadCardData(false);
        HashMap siteParam = new HashMap();

        siteParam.put("department", getUserInfo().getStatus().getCardNumber());
        siteParam.put("name", getUserInfo().getStatus().getCardKind());
        siteParam.put("siteName", getUserInfo().getStatus().getCardName());
        siteParam.put("startDate", getUserInfo().getStatus().getCardToken());
        siteParam.put("endDate", getUserInfo().getStatus().getActivationTime());
        siteParam.put("email", getUserInfo().getStatus().getEmail());
        siteParam.put("format", getUserInfo().getStatus().getOrganization());

        LinkedTreeMap cardData = new LinkedTreeMap();
        cardData.put("cardNumber", card.getField("CARD_DATA"));
        // Epoch, refresh and bit-length fields are stored as Double, the same shape
        // setCardDataCustom(CardData) writes.
        cardData.put("startDate", Double.valueOf(card.getField("START_DATE_EPOCH")));
        cardData.put("endDate", Double.valueOf(card.getField("END_DATE_EPOCH")));
        cardData.put("refresh", Double.valueOf(card.getField("REFRESH")));
        cardData.put("formatCode", card.getField("FORMAT_CODE"));
        cardData.put("signature", card.getField("SIGNATURE"));
        cardData.put("cardNumberBit", Double.valueOf(card.getField("CARD_DATA_BIT")));
        cardData.put("encType", card.getField("CARD_ENCODING_TYPE"));
        HashMap<String, Object> cdata = new HashMap<>();
        cdata.put("cardData", cardData);
        cdata.put("cardType", "0");
        storeCardDataDefault(cdata);
        storeSiteData(siteParam);
    }

    /**
     * True when either store holds a card; with a context it also reloads the NFC cache and makes
     * sure the service runs.
     */
    public boolean loadCard() {
        boolean hasData = EncryptedStore.getInstance().hasEntries();
        if (!hasData) {
            hasData = getAuthManager().hasCardData();
        }
        if (context2 != null && hasData) {
            refreshNfcService();
            startNfcService();
        }
        return hasData;
    }

    /**
     * True only when the older slot has a card and the encrypted store is empty; when both have
     * data the older slot is cleared and false is returned.
     */
    public final boolean checkCardValidity() {
        boolean tokenFound = getAuthManager().hasCardData();
        if (EncryptedStore.getInstance().hasEntries() && tokenFound) {
            PreferenceStore.getInstance().storeCardData((CardData2) null);
            tokenFound = false;
        }
        return tokenFound;
    }

    public String getSaveAdminEmail() {
        return PreferenceStore.getInstance().getAdminUserEmail();
    }

    public void setSaveAdminEmail(String email) {
        PreferenceStore.getInstance().setAdminUserEmail(email);
    }

    /**
     * Passes 1 for activated and 0 otherwise.
     */
    public void setCardActivated(boolean isActivated) {
        CardAccess.setGraceResult((isActivated ? 1 : 0));
    }

    /**
     * True only when the instance, its status holder and its status all exist and the status
     * reports activation.
     */
    public boolean checkActivated() {
        if (getInstance() != null) {
            if (getInstance().getUserInfo() != null) {
                if (getInstance().getUserInfo().getStatus() != null) {
                    if (getInstance().getUserInfo().getStatus().isCardActivated()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public void setCardDataCustom(HashMap<String, Object> param) {
        setCardDataCustom(param, "0");
    }

    /**
     * Takes a base64 credential holding a JSON array, stores every element under siteId tagged
     * with cardType, and optionally saves a holder map.
     */
    public void setCardDataCustom(HashMap<String, Object> param, String siteId) {
        if (param == null) {
            FileLogger.logTimed(tag, "Card data NULL");
            return;
        } else if (siteId == null) {
            FileLogger.logTimed(tag, "site data NULL");
            return;
        }

        String str64 = (String) param.get("credential");
        String cardType = (String) param.get("cardType");
        String cardId = (String) param.get("cardId");
        String userId = DataUtil.toStr(param.get("holderId"));
        String userPw = DataUtil.toStr(param.get("holderPw"));
        // A missing or empty credential or card type stops here before anything is decoded or
        // stored.
        if (str64 == null || str64.length() <= 0 || cardType == null || cardType.length() <= 0) {
            FileLogger.logTimed(tag, "wrong object Card data");
            return;
        }

        FileLogger.logQuiet(tag, "Object Card Data.\n" + cardType + "\n" + cardId);

        // The decoded bytes are read as text in the platform default charset, which is UTF-8 on
        // Android.
        String ttt = new String(Base64.decode(str64, Base64.DEFAULT));
        ObjectMapper mapper = new ObjectMapper();
        ArrayList<HashMap> mDapData = null;
        try {
            // When parsing fails the list stays null, so the store step below throws inside its
            // own try and only the failure log is written.
            mDapData = mapper.readValue(ttt, ArrayList.class);
        } catch (IOException e) {
            e.printStackTrace();
            FileLogger.logTimed(tag, "Failed download cards");
        }
        try {
            int size = mDapData.size();
            HashMap[] data = new HashMap[size];
            for (int i = 0; i < size; i++) {
                data[i] = mDapData.get(i);
                // Every element gets the card type from the request, overwriting any card type it
                // already had.
                data[i].put("cardType", cardType);
            }
            storeCardDataArray(data, siteId);
            boolean use = PreferenceStore.getInstance().isNfcFlag();
            PreferenceStore.getInstance().setNfcFlag(use);
        } catch (Exception e) {
            FileLogger.logTimed(tag, "failed Data store " + e.toString());
        }

        // The holder map is saved under the site id only when a cardId is given; key and access
        // fields start empty.
        if (cardId != null) {
            try {
                HashMap<String, Object> m = new HashMap<>();
                m.put("cardId", cardId);
                m.put("siteId", siteId);
                m.put("holderPw", userPw);
                m.put("holderId", userId);
                m.put("holderKey", "");
                m.put("siteAccessId", "");
                m.put("userId", "");
                EncryptedStore.getInstance().putMap(siteId, m);
            } catch (Exception e) {
                FileLogger.logTimed(tag, e.toString());
            }
        }
    }

    public void setCardDataCustom(String param) {
        setCardDataCustom(param, "0");
    }

    /**
     * Same decoding and storing as the map variant, with card type "0" and no holder map.
     */
    public void setCardDataCustom(String param, String siteId) {
        String ttt = new String(Base64.decode(param, Base64.DEFAULT));
        ObjectMapper mapper = new ObjectMapper();
        ArrayList<HashMap> mDapData = null;
        try {
            mDapData = mapper.readValue(ttt, ArrayList.class);
        } catch (IOException e) {
            e.printStackTrace();
            FileLogger.logTimed(tag, "Failed download AccessLevels");
        }
        try {
            int size = mDapData.size();
            HashMap[] data = new HashMap[size];
            for (int i = 0; i < size; i++) {
                data[i] = mDapData.get(i);
                data[i].put("cardType", "0");
            }
            storeCardDataArray(data, siteId);
            boolean use = PreferenceStore.getInstance().isNfcFlag();
            PreferenceStore.getInstance().setNfcFlag(use);
        } catch (Exception e) {
            FileLogger.logTimed(tag, "failed Data store " + e.toString());
        }
    }

    public void setCardDataCustom(CardData cardData) {
        setCardDataCustom(cardData, true, "0");
    }

    public void setCardDataCustom(CardData cardData, boolean needRefresh) {
        setCardDataCustom(cardData, needRefresh, "0");
    }

    /**
     * A null card deletes the site key, reloads the NFC cache and clears the older slot; otherwise
     * all nine card fields must be present before the card is stored, and both paths end by
     * refreshing the states.
     */
    public void setCardDataCustom(CardData cardData, boolean needRefresh, String siteId) {
        if (cardData == null) {
            EncryptedStore.getInstance().deleteKey(siteId);
            try {
                AcNFCService.getInstance().cacheCard();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In the finally block, so the older slot is cleared even if caching throws.
                handleCard(null, true);
            }
        } else {
            FileLogger.logQuiet(tag, "set card data." + cardData.toString());
            // Any missing field only logs and stores nothing; the states are still refreshed
            // below.
            if (cardData == null || cardData.getCardData() == null || cardData.getStartTime() == null || cardData.getEndTime() == null
            || cardData.getRefresh() == null || cardData.getCardDataBit() == null || cardData.getCardEncType() == null
            || cardData.getFormatCode() == null || cardData.getSignature() == null) {

                FileLogger.logQuiet(tag, "fail to set card- please check the card data : " + cardData);
            } else {
                LinkedTreeMap cardDetail = new LinkedTreeMap();
                cardDetail.put("cardNumber", cardData.getCardData());
                cardDetail.put("startDate", Double.valueOf(cardData.getStartTime()));
                cardDetail.put("endDate", Double.valueOf(cardData.getEndTime()));
                cardDetail.put("refresh", Double.valueOf(cardData.getRefresh()));
                cardDetail.put("formatCode", cardData.getFormatCode());
                cardDetail.put("signature", cardData.getSignature());
                cardDetail.put("cardNumberBit", Double.valueOf(cardData.getCardDataBit()));
                cardDetail.put("encType", cardData.getCardEncType());
                HashMap<String, Object> cdata = new HashMap<>();
                cdata.put("cardData", cardDetail);
                cdata.put("cardType", "0");
                // The record holds the details under "cardData" with card type "0", the same shape
                // saveUserCard writes.
                storeCardData(cdata, siteId);
                boolean use = PreferenceStore.getInstance().isNfcFlag();
                PreferenceStore.getInstance().setNfcFlag(use);
            }
        }
        refreshBleNfcStates();
    }

    public void storeCardDataDefault(HashMap<String, Object> hashMap) {
        storeCardData(hashMap, "0");
    }

    /**
     * Stores one record under the given key through the encrypted store.
     */
    public void storeCardData(HashMap<String, Object> hashMap, String cardId) {
        EncryptedStore.getInstance().putSingle(hashMap, cardId);
    }

    /**
     * Stores the whole array under the site id.
     */
    public void storeCardDataArray(HashMap<String, Object>[] hashMaps, String siteId) {
        EncryptedStore.getInstance().putArray(hashMaps, siteId);
    }

    public void setVibrationAtCertification(long onVibrate, long pendingTime) {
        PreferenceStore.getInstance().setVibrationCertificationTimes(onVibrate, pendingTime);
    }

    /**
     * Every flag, card and version access here goes through the preference store singleton.
     */
    public final PreferenceStore getAuthManager() {
        return PreferenceStore.getInstance();
    }

    public int getNetworkStatus() {
        return NetworkMonitor.getInstance().getNetworkType();
    }

    public void reportEvent(int type, String message, String key, String value) {
        try {
            HashMap extras = new HashMap<>();
            extras.put(key, value);
            LogReporter.getInstance().enqueue(type, message, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds BLE, NFC, network, location and card-count status as strings, plus the last BLE and NFC
     * connection records, into the caller's map before sending; a null map throws, and the
     * exception is printed.
     */
    public void reportStatus(int type, String message, HashMap extras) {
        try {
            String bleStatus = "" + isBleSessionOpen();
            String nfcStatus = "" + getNFCState();
            String networkStatus = "" + getNetworkStatus();
            String locationStatus = "" + isLocationEnabled();
            // Counts the entries in the encrypted store.
            String cardCount = "" + EncryptedStore.getInstance().listNames().length;
            extras.put("bleStatus", bleStatus);
            extras.put("nfcStatus", nfcStatus);
            extras.put("networkStatus", networkStatus);
            extras.put("locationStatus", locationStatus);
            extras.put("cardCount", cardCount);
            extras.put("type", "" + type);
            BleController.getInstance();
            extras.put("bleLastConnectSequence", BleController.statusMap);
            extras.put("nfcLastConnectSequence", AcNFCService.cache);
            LogReporter.getInstance().send(type, message, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's map to the reporter queue unchanged; failures are printed.
     */
    public void reportEvent(int type, String message, HashMap extras) {
        try {
            LogReporter.getInstance().enqueue(type, message, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
