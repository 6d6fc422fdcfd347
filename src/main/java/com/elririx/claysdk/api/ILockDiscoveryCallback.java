package com.elririx.claysdk.api;

import com.elririx.claysdk.api.error.ClayException;
import com.oblevex.justinmobile.sdk.model.Result;

/**
 * Public interface to communicate with customer app.
 */
public interface ILockDiscoveryCallback {

    /**
     * Informs the caller that the peripheral has been found.
     */
    void onPeripheralFound();

    /**
     * Informs the caller that he was successful with opening the Lock.
     * @param result Result object with Success
     */
    void onSuccess(Result result);

    /**
     * Informs the caller that there was a failure.
     * @param e Exception in ClayException format.
     */
    void onFailure(ClayException e);
    /**
     * Informs the caller that NFC Card has been found.
     */
    void onNFCPeripheralFound(String lockId);
}
