/*
 * Wraps an SDK opening result; each getter converts the SDK's status or type by constant name on
 * every call and gives null when the SDK value is null.
 */
package com.selbevia.origo.api.ble;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;

public class OrigoOpeningResult {
    private final OpeningResult result;

    public OrigoOpeningResult(OpeningResult result) {
        this.result = result;
    }

    public OrigoOpeningStatus getOpeningStatus() {
        return OrigoOpeningStatus.from(result.getOpeningStatus());
    }

    public OrigoOpeningType getOpeningType() {
        return OrigoOpeningType.from(result.getOpeningType());
    }
}
