// Stand-in for the BLE/NFC mobile-key library com.oblevex.justinmobile.sdk (not served by any
// registry): the outcome that a lock reports, as an OpResult code.
package com.oblevex.justinmobile.sdk.model;

public class Result {
    private final Integer opResult;

    public Result(Integer opResult) {
        this.opResult = opResult;
    }

    public Integer getOpResult() {
        return opResult;
    }
}
