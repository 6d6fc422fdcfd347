package app.reflect;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

/**
 * The endpoint update (written from MobileKeysImpl, like its sibling ProvisionRequestTask): asks the key server
 * at the endpoint's download URL for its commands, which SeosCommandHandler runs on the vault.
 */
public class EndpointUpdateTask extends SeosCommandHandler {

    public EndpointUpdateTask(String downloadUrl, String seosId, SecureStore secureStore,
            EndpointApi httpClient, SeosSecureElement seos, MobileKeysCallback callback, ErrorReporter errorReporter) {
        super(downloadUrl, seosId, secureStore, httpClient, seos, callback, errorReporter);
    }

    @Override
    public ReadbackResponse exchangeApdus(EndpointApi endpointApi) throws ReadbackException {
        return endpointApi.sendRequest(UrlUtils.buildUrl(getSecureKey(), getReaderId()), null, EndpointApi.RequestMethod.GET,
                getSessionToken());
    }
}
