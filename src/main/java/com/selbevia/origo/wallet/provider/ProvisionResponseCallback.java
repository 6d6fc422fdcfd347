/*
 * Bridges an HTTP response back into provisioning. It captures the data provider, the endpoint
 * setup callback and the endpoint public key, and on each result passes them with the status and
 * response to OrigoWalletDataProvider.handleSetupResponse.
 */
package com.selbevia.origo.wallet.provider;

import com.selbevia.origo.network.OrigoHttpClient;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;

import okhttp3.Response;

final class ProvisionResponseCallback implements OrigoHttpClient.ResponseListener {
    private final OrigoWalletDataProvider provider;
    private final OrigoEndPointSetupCallback provisionEndPointCallback;
    private final String endPointPublicKey;

    public ProvisionResponseCallback(OrigoWalletDataProvider provider, OrigoEndPointSetupCallback provisionEndPointCallback, String publicKey) {
        this.provider = provider;
        this.provisionEndPointCallback = provisionEndPointCallback;
        this.endPointPublicKey = publicKey;
    }

    @Override
    public final void onResult(int status, Response response, String responseMessage) {
        // responseMessage is not forwarded; only the status code and the Response reach the
        // handler.
        OrigoWalletDataProvider.handleSetupResponse(this.provider, this.provisionEndPointCallback, this.endPointPublicKey, status, response);
    }
}
