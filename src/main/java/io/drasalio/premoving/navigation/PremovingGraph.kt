/*
 * Declares the premoving feature graph under the path "premoving" and its four destinations. Only
 * ActionDetail takes an argument.
 */
package io.drasalio.premoving.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import io.drasalio.core.navigation.Destination
import io.drasalio.core.navigation.FeatureGraph

/**
 * The pre-moving screens: welcome, checklist, overview and the detail of one checklist action.
 */
object PremovingGraph : FeatureGraph() {
    override val path = "premoving"

    data object Welcome : Destination(PremovingGraph) {
        override val routeDefinition = "welcome"
    }

    data object Checklist : Destination(PremovingGraph) {
        override val routeDefinition = "checklist"
    }

    data object Overview : Destination(PremovingGraph) {
        override val routeDefinition = "overview"
    }

    data object ActionDetail : Destination(PremovingGraph) {
        /**
         * Shared by the navArgument declaration and Args, so both use the same key.
         */
        private const val ACTION_INDEX_ARG = "actionIndex"

        override val routeDefinition = "actionDetail"

        /**
         * Declared as an int, matching getInt in Args.
         */
        override val arguments: List<NamedNavArgument> = listOf(navArgument(ACTION_INDEX_ARG) {
            type = NavType.IntType
        })

        class Args(val actionIndex: Int) {
            // Throws when the bundle is null. A bundle without the key yields index 0.
            constructor(arguments: Bundle?) : this(checkNotNull(arguments).getInt(ACTION_INDEX_ARG))
        }
    }
}
