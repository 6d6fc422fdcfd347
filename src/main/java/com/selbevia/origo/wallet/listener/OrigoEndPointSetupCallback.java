package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.api.OrigoMobileKeysCallback;
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;

/**
 * Provision Endpoint callback
 */

public interface OrigoEndPointSetupCallback extends OrigoMobileKeysCallback
{
    /**
     * <p> Called when the wallet setup is ready.</p>
     */
    void onWalletSetupReady();

    /**
     * <p> Called when the setup failed.</p>
     * @param response Error
     */
    void onRedeemSetupFailed(OrigoEndpointSetupErrorResponse response);
}
