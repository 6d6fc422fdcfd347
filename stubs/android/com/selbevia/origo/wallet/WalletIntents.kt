/* Stand-in for the intents that open Google Wallet (an outside app; its push-provisioning API is not served): written from its caller OrigoWalletDataProvider. */
package com.selbevia.origo.wallet

import android.content.Context
import android.content.Intent
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse

/** Each intent names the wallet app's package; the provisioning intent carries the card's instance id, the event its name. */
object WalletIntents {
    const val WALLET_PACKAGE = "com.google.android.apps.walletnfcrel"

    fun createWalletIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW).setPackage(WALLET_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun createProvisioningIntent(context: Context, response: OrigoProvisionResponse): Intent =
        createWalletIntent(context).putExtra("cardInstanceId", response.provisioningData?.googleWallet?.cardInstanceId)

    fun createEventIntent(context: Context, event: String): Intent =
        createWalletIntent(context).putExtra("event", event)
}
