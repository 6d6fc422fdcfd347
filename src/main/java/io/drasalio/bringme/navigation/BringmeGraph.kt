/*
 * Declares the bringme feature graph and its three destinations. Only BoxDetail takes an argument:
 * a string transactionId, declared for navigation and read back from the entry's Bundle by Args.
 */
package io.drasalio.bringme.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import io.drasalio.core.navigation.Destination
import io.drasalio.core.navigation.FeatureGraph

object BringmeGraph : FeatureGraph() {
    override val path = "bringme"

    data object MyPackages : Destination(BringmeGraph) {
        override val routeDefinition = "myPackages"
    }

    data object DeliveryAddress : Destination(BringmeGraph) {
        override val routeDefinition = "deliveryAddress"
    }

    data object BoxDetail : Destination(BringmeGraph) {
        /**
         * The same key names the declared argument and the Bundle lookup in Args, so the two stay
         * in step.
         */
        private const val TRANSACTION_ID_ARG = "transactionId"
        override val routeDefinition = "boxDetail"
        override val arguments: List<NamedNavArgument> = listOf(navArgument(TRANSACTION_ID_ARG) {
            type = NavType.StringType
        })

        class Args(val transactionId: String) {
            // Throws IllegalStateException when the Bundle is null or lacks the key, so the screen
            // cannot start without a transaction id.
            constructor(arguments: Bundle?) : this(checkNotNull(arguments?.getString(TRANSACTION_ID_ARG)))
        }
    }
}
