package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;

/**
 * Provision Endpoint callback
 */

public interface OrigoWalletSetupCallback
{
    /**
     * <p> This returns an {@link OrigoProvisionResponse} on success. On failure this returns an {@link OrigoEndpointSetupErrorResponse}.</p>
     * @param response  No Error
     */
    void onWalletProvisionSuccess(OrigoProvisionResponse response);

    /**
     * <p> This returns an {@link OrigoProvisionResponse} on success. On failure this returns an {@link OrigoEndpointSetupErrorResponse}.</p>
     * @param response Error
     */
    void onWalletProvisionFailed(OrigoEndpointSetupErrorResponse response);

}
