/*
 * A process-wide singleton that sets up the secured storage and the SDK, then wraps the SDK's
 * mobile keys and reader controller. initialize must run before getMobileKeys,
 * getOrigoMobileKeysImpl or getOrigiReaderConnectionController, which otherwise throw
 * IllegalStateException. Those getters share the instance's lock with initialize, so they see the
 * fields it wrote.
 */
package com.selbevia.origo.api;

import android.content.Context;

import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.selbevia.origo.OrigoMobileKeysImpl;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;

/** The SDK's entry point: the app initializes it once at start, then takes its keys and controller. */
public class OrigoMobileKeysApi {
    /** The version that the SDK reports to its servers. */
    private static final String ORIGO_VERSION = "1.0";
    private static final OrigoMobileKeysApi INSTANCE = new OrigoMobileKeysApi();

    private String applicationId;
    private OrigoMobileKeysImpl mobileKeys;
    private OrigoReaderConnectionController readerConnectionController;

    public static OrigoMobileKeysApi getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, OrigoApiConfiguration configuration,
                                        OrigoScanConfiguration scanConfiguration, String applicationId) {
        OrigoSecuredDataStorage.init(context);
        MobileKeysApi api = MobileKeysApi.getInstance();
        // The SDK receives the application context rather than the context passed in.
        api.initialize(context.getApplicationContext(), configuration.getApiConfiguration(), scanConfiguration.getScanConfiguration());
        // A second initialize replaces the application id and both wrappers with new ones.
        this.applicationId = applicationId;
        this.mobileKeys = new OrigoMobileKeysImpl(api.getMobileKeys());
        // The controller keeps the scan configuration, so its getScanConfiguration can return it
        // later.
        this.readerConnectionController = new OrigoReaderConnectionController(api.getReaderConnectionController(), scanConfiguration);
    }

    public synchronized boolean isInitialized() {
        // Both must hold: this wrapper has been initialized, and the SDK itself reports that it is
        // initialized.
        return mobileKeys != null && MobileKeysApi.getInstance().isInitialized();
    }

    public synchronized OrigoMobileKeys getMobileKeys() {
        checkInitialized();
        return mobileKeys;
    }

    /**
     * Returns the same object as getMobileKeys, typed as Object.
     */
    public synchronized Object getOrigoMobileKeysImpl() {
        checkInitialized();
        return mobileKeys;
    }

    public synchronized OrigoReaderConnectionController getOrigiReaderConnectionController() {
        checkInitialized();
        return readerConnectionController;
    }

    /**
     * Not guarded and not synchronized; it returns null before initialize.
     */
    public String getApplicationId() {
        return applicationId;
    }

    public String getOrigoVersion() {
        return ORIGO_VERSION;
    }

    private void checkInitialized() {
        // Only mobileKeys is checked, since initialize sets it in the same locked call as the
        // controller.
        if (mobileKeys == null) {
            throw new IllegalStateException("OrigoMobileKeysApi is not initialized");
        }
    }
}
