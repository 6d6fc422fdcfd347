/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EndpointSetupConfiguration {
    private final List<ApplicationProperty> applicationProperties;

    private EndpointSetupConfiguration(List<ApplicationProperty> applicationProperties) {
        this.applicationProperties = applicationProperties;
    }

    public ApplicationProperty[] applicationProperties() {
        return applicationProperties.toArray(new ApplicationProperty[0]);
    }

    /** The key for the setup's authenticated key exchange; the app passes none (null). */
    public com.assaabloy.mobilekeys.api.tsm.SetupAkeKey setupAkeKey() {
        return null;
    }

    public static class Builder {
        private List<ApplicationProperty> applicationProperties = Collections.emptyList();

        public Builder setApplicationProperties(ApplicationProperty... properties) {
            applicationProperties = properties == null ? Collections.<ApplicationProperty>emptyList() : Arrays.asList(properties);
            return this;
        }

        public EndpointSetupConfiguration build() {
            return new EndpointSetupConfiguration(applicationProperties);
        }
    }
}
