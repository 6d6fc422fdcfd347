/* Stand-in for the mobile-keys vendor SDK API (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.endpointApi.dto.v2;

import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;

import java.util.Map;

/** The endpoint setup's first request: the invitation code and the endpoint's properties. */
public class RedeemInvitationRequest {
    private String invitationCode;
    private Map<EndpointApiProperty, String> properties;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setProperties(Map<EndpointApiProperty, String> properties) {
        this.properties = properties;
    }
}
