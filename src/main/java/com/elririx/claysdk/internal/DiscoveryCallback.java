/*
 * Adapts the BLE library's discovery and result callbacks to the public ILockDiscoveryCallback,
 * forwarding found and success events unchanged.
 */
package com.elririx.claysdk.internal;

import com.elririx.claysdk.api.ILockDiscoveryCallback;
import com.elririx.claysdk.api.error.ClayException;
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.Result;

public class DiscoveryCallback implements IJustinBleResultAndDiscoverCallbacks {

    private ILockDiscoveryCallback mCallback;

    public DiscoveryCallback(ILockDiscoveryCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onPeripheralFound() {
        mCallback.onPeripheralFound();
    }

    @Override
    public void onSuccess(Result result) {
        mCallback.onSuccess(result);
    }

    @Override
    public void onFailure(JustinException justinException) {
        // The NFC path maps codes with ClayErrorCode.forInt, but BLE failures are wrapped by
        // passing the library exception itself to ClayException.
        ClayException clayException = new ClayException(justinException);
        mCallback.onFailure(clayException);
    }
}
