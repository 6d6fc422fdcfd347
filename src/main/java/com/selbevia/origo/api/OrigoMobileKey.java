/*
 * Wraps one SDK MobileKey and passes each getter to it. getMobileKey hands back the wrapped key
 * for calls into the SDK, and getAdditionalMetadata builds a new OrigoAdditionalMetadata from the
 * key on every call.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.MobileKey;

/** A mobile key of this device, as the app sees it. */
public class OrigoMobileKey {
    private final MobileKey key;

    public OrigoMobileKey(MobileKey key) {
        this.key = key;
    }

    public MobileKey.Identifier getIdentifier() {
        return key.getIdentifier();
    }

    public boolean isActivated() {
        return key.isActivated();
    }

    public String getLabel() {
        return key.getLabel();
    }

    public String getCardNumber() {
        return key.getCardNumber();
    }

    public OrigoAdditionalMetadata getAdditionalMetadata() {
        return new OrigoAdditionalMetadata(key);
    }

    public MobileKey getMobileKey() {
        return key;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
