package app.reflect;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EndpointInfo;

/**
 * What the endpoint tasks work with (written from MobileKeysImpl, which makes it, and the tasks that read it):
 * the endpoint's info, the SDK's settings, the app's configuration and the key vault.
 */
public class MobileKeyContext {
    private final EndpointInfo endpointInfo;
    private final SecureStore settings;
    private final ApiConfiguration apiConfiguration;
    private final SeosSecureElement credentials;

    public MobileKeyContext(EndpointInfo endpointInfo, SecureStore settings, ApiConfiguration apiConfiguration,
                            SeosSecureElement credentials) {
        this.endpointInfo = endpointInfo;
        this.settings = settings;
        this.apiConfiguration = apiConfiguration;
        this.credentials = credentials;
    }

    public EndpointInfo getEndpointInfo() {
        return endpointInfo;
    }

    public SecureStore getSettings() {
        return settings;
    }

    public ApiConfiguration getApiConfiguration() {
        return apiConfiguration;
    }

    public SeosSecureElement getCredentials() {
        return credentials;
    }
}
