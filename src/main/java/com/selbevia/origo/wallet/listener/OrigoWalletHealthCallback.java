package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;

/**
 * Endpoint health check callback
 */

public interface OrigoWalletHealthCallback
{
    /**
     * <p> This returns error
     */
    void onWalletHealthError(OrigoEndpointSetupErrorResponse response, String message);
}
