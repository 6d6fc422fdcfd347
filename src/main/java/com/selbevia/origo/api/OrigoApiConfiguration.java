/*
 * Wraps the SDK's ApiConfiguration. The Builder forwards each setter to one SDK builder and
 * returns itself for chaining, and build wraps the SDK result. The private constructor means
 * instances only come from build. OrigoMobileKeysApi.initialize reads the wrapped configuration
 * through getApiConfiguration.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.selbevia.origo.api.hce.OrigoNfcConfiguration;

public class OrigoApiConfiguration {
    private final ApiConfiguration configuration;

    private OrigoApiConfiguration(ApiConfiguration configuration) {
        this.configuration = configuration;
    }

    public ApiConfiguration getApiConfiguration() {
        return configuration;
    }

    public String getApplicationId() {
        return configuration.applicationId();
    }

    public static class Builder {
        private final ApiConfiguration.Builder builder = new ApiConfiguration.Builder();

        public Builder setApplicationId(String applicationId) {
            builder.setApplicationId(applicationId);
            return this;
        }

        public Builder setApplicationDescription(String description) {
            builder.setApplicationDescription(description);
            return this;
        }

        public Builder setNfcParameters(OrigoNfcConfiguration nfcConfiguration) {
            // The NFC configuration is unwrapped to the SDK's parameters here, so a null argument
            // throws NullPointerException before the SDK sees it.
            builder.setNfcParameters(nfcConfiguration.getNfcParameters());
            return this;
        }

        public OrigoApiConfiguration build() {
            return new OrigoApiConfiguration(builder.build());
        }
    }
}
