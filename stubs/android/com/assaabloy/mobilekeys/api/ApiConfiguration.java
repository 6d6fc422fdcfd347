/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import com.assaabloy.mobilekeys.api.hce.NfcParameters;

public class ApiConfiguration {
    private final String applicationId;
    private final String applicationDescription;
    private final NfcParameters nfcParameters;

    private ApiConfiguration(Builder builder) {
        this.applicationId = builder.applicationId;
        this.applicationDescription = builder.applicationDescription;
        this.nfcParameters = builder.nfcParameters != null ? builder.nfcParameters : new NfcParameters.Builder().build();
    }

    public String applicationId() {
        return applicationId;
    }

    public String applicationDescription() {
        return applicationDescription;
    }

    public NfcParameters nfcParameters() {
        return nfcParameters;
    }

    /** The key server environment that the app fixes; none (null): the invitation code names it. */
    public com.assaabloy.mobilekeys.api.tsm.Environment environment() {
        return null;
    }

    /** The app id that the key server's push notifications name; the app sets none. */
    public String appIdForNotification() {
        return null;
    }

    public static class Builder {
        private String applicationId;
        private String applicationDescription;
        private NfcParameters nfcParameters;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String description) {
            this.applicationDescription = description;
            return this;
        }

        public Builder setNfcParameters(NfcParameters nfcParameters) {
            this.nfcParameters = nfcParameters;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
