/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.network.NetworkParameters;

import app.reflect.EventBus;
import app.reflect.ReaderConnectionImpl;
import app.reflect.ReaderController;

/** The entry point of the SDK: set up once with the app's configuration, then hands out its parts. */
public class MobileKeysApi {
    private static final MobileKeysApi INSTANCE = new MobileKeysApi();

    private ApiConfiguration configuration;
    private MobileKeys mobileKeys;
    private ReaderConnectionController readerConnectionController;

    public static MobileKeysApi getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, ApiConfiguration configuration, ScanConfiguration scanConfiguration) {
        this.configuration = configuration;
        readerConnectionController = new ReaderConnectionImpl(context, scanConfiguration, configuration.nfcParameters(),
                new ReaderController(new NetworkParameters(), EventBus.getInstance(context)));
        // The mobile keys (app/reflect/MobileKeysImpl, SecureElementMonitor) need the key vault, which is not in the build (see README).
        throw new IllegalStateException("mobile keys engine is not available");
    }

    public synchronized boolean isInitialized() {
        return mobileKeys != null;
    }

    public ApiConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized MobileKeys getMobileKeys() {
        if (mobileKeys == null) {
            throw new IllegalStateException("MobileKeysApi is not initialized");
        }
        return mobileKeys;
    }

    public synchronized ReaderConnectionController getReaderConnectionController() {
        if (readerConnectionController == null) {
            throw new IllegalStateException("MobileKeysApi is not initialized");
        }
        return readerConnectionController;
    }
}
