package com.selbevia.origo.provisioning;

/** The states of provisioning a key into a wallet. */
public final class OrigoProvisioning {
    private OrigoProvisioning() {
    }

    /** The outcome of setting up a wallet endpoint. */
    public enum SetupStatus {
        WALLET_READY_TO_USE,
        TAP_AND_PAY_NO_ACTIVE_WALLET,
        MULTIPLE_WALLET_NOT_SUPPORTED,
        INVALID_APPLICATION_ID,
        INVALID_ISSUANCE_TOKEN,
        ISSUANCE_TOKEN_EXPIRED,
        UNSUPPORTED_REQUEST,
        INTERNAL_SERVER_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR
    }

    /** Where a wallet card stands. */
    public enum CardStatus {
        PROVISION_NOT_INITIATED,
        PROVISION_INITIATED,
        ACTIVE,
        REVOKED
    }
}
