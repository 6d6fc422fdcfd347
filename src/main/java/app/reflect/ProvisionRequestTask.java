/*
 * Provisioning variant of SeosCommandHandler: the inherited getters supply the secure key, reader
 * id and session token, and this class only picks which endpoint request is sent.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

public class ProvisionRequestTask extends SeosCommandHandler {

    public ProvisionRequestTask(String secureElementId, String bearerToken, SecureStore secureStore,
            EndpointApi httpClient, SeosSecureElement seos, MobileKeysCallback callback, ErrorReporter errorReporter) {
        super(secureElementId, bearerToken, secureStore, httpClient, seos, callback, errorReporter);
    }

    @Override
    public ReadbackResponse exchangeApdus(EndpointApi endpointApi) throws ReadbackException {
        // Sends a PROVISION request with no body to a URL built from the secure key and reader id;
        // endpoint failures surface as ReadbackException.
        return endpointApi.sendRequest(UrlUtils.buildProvisionUrl(getSecureKey(), getReaderId()), null, EndpointApi.RequestMethod.PROVISION,
                getSessionToken());
    }
}
