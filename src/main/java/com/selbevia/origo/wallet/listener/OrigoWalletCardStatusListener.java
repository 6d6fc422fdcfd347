package com.selbevia.origo.wallet.listener;

import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;

import java.util.ArrayList;

/**
 * Registering the updates of the card status
 */

public interface OrigoWalletCardStatusListener {

    /**
     * Called when the card status changed
     */
    void onWalletCardStatusChanged(ArrayList<OrigoProvisionResponse> cards);
}
