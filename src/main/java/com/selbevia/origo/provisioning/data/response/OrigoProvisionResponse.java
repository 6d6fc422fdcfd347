package com.selbevia.origo.provisioning.data.response;

import com.selbevia.origo.provisioning.OrigoProvisioning;

/** A key provisioned into a wallet, as the server returned it, with its card status. */
public class OrigoProvisionResponse {
    private OrigoProvisioning.CardStatus cardStatus = OrigoProvisioning.CardStatus.PROVISION_NOT_INITIATED;
    private long generatedTime;
    /** Where the key goes: the wallet card or the positioning data (read by the wallet provider and endpoint setup). */
    private ProvisioningData provisioningData;

    public ProvisioningData getProvisioningData() {
        return provisioningData;
    }

    public OrigoProvisioning.CardStatus getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(OrigoProvisioning.CardStatus cardStatus) {
        this.cardStatus = cardStatus;
    }

    public long getGeneratedTime() {
        return generatedTime;
    }

    public void setGeneratedTime(long generatedTime) {
        this.generatedTime = generatedTime;
    }
}
