package com.selbevia.origo;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.MobileKeysProgressCallback;
import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.selbevia.origo.api.OrigoMobileKey;
import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.api.OrigoMobileKeysException;
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback;
import com.selbevia.origo.api.OrigoProgressEvent;

import java.util.ArrayList;
import java.util.List;

/** The app's view of the device's key vault, passing each call to the SDK's mobile keys. */
public class OrigoMobileKeysImpl implements OrigoMobileKeys {
    private final MobileKeys mobileKeys;

    public OrigoMobileKeysImpl(MobileKeys mobileKeys) {
        this.mobileKeys = mobileKeys;
    }

    public MobileKeys getMobileKeys() {
        return mobileKeys;
    }

    @Override
    public void applicationStartup(OrigoMobileKeysCallback callback) {
        mobileKeys.applicationStartup(wrap(callback));
    }

    @Override
    public void endpointSetup(OrigoMobileKeysCallback callback, String invitationCode) {
        mobileKeys.endpointSetup(wrap(callback), invitationCode);
    }

    @Override
    public void endpointUpdate(OrigoMobileKeysCallback callback) {
        mobileKeys.endpointUpdate(wrap(callback));
    }

    @Override
    public void unregisterEndpoint(OrigoMobileKeysCallback callback) {
        mobileKeys.unregisterEndpoint(wrap(callback));
    }

    @Override
    public boolean isEndpointSetupComplete() throws OrigoMobileKeysException {
        try {
            return mobileKeys.isEndpointSetupComplete();
        } catch (MobileKeysException e) {
            throw new OrigoMobileKeysException(e);
        }
    }

    @Override
    public List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException {
        try {
            List<OrigoMobileKey> keys = new ArrayList<>();
            for (MobileKey key : mobileKeys.listMobileKeys()) {
                keys.add(new OrigoMobileKey(key));
            }
            return keys;
        } catch (MobileKeysException e) {
            throw new OrigoMobileKeysException(e);
        }
    }

    /**
     * Called by the wallet provisioning when the server refuses a setup. The SDK keeps no environment of a setup in
     * this tree (the invitation code names it at each setup; nothing stores it), so there is none to clear.
     */
    public void clearLastStoredEnvironment() {
    }

    /**
     * Called by the wallet provisioning when the server's sub status asks for provisioning. What it starts is not in
     * the tree (no caller or implementer shows it); the provisioning itself is `OrigoWalletDataProvider.startProvisioning`.
     */
    public void initProvision() {
    }

    private static MobileKeysCallback wrap(final OrigoMobileKeysCallback callback) {
        if (callback instanceof OrigoMobileKeysProgressCallback) {
            final OrigoMobileKeysProgressCallback progress = (OrigoMobileKeysProgressCallback) callback;
            return new MobileKeysProgressCallback() {
                @Override
                public void handleMobileKeysTransactionProgress(ProgressEvent event) {
                    progress.handleMobileKeysTransactionProgress(new OrigoProgressEvent(event));
                }

                @Override
                public void handleMobileKeysTransactionCompleted() {
                    progress.handleMobileKeysTransactionCompleted();
                }

                @Override
                public void handleMobileKeysTransactionFailed(MobileKeysException exception) {
                    progress.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(exception));
                }
            };
        }
        return new MobileKeysCallback() {
            @Override
            public void handleMobileKeysTransactionCompleted() {
                callback.handleMobileKeysTransactionCompleted();
            }

            @Override
            public void handleMobileKeysTransactionFailed(MobileKeysException exception) {
                callback.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(exception));
            }
        };
    }
}
