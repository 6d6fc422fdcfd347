/*
 * Registers the bringme screens as a nested graph under BringmeGraph.rootPath that opens on
 * MyPackages. It wires each screen's callbacks either to NavController moves or to the caller's
 * lambdas, and all three screens share one back handler.
 */
package io.drasalio.bringme.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import io.drasalio.bringme.presentation.bringmeBoxDetailRoute
import io.drasalio.bringme.presentation.bringmeDeliveryAddressRoute
import io.drasalio.bringme.presentation.bringmeMyPackagesRoute
import io.drasalio.bringme.presentation.navigateToBringmeBoxDetail
import io.drasalio.bringme.presentation.navigateToBringmeDeliveryAddress

fun NavGraphBuilder.bringmeNavGraph(
    onRootGoBack: () -> Unit,
    navigateToWebView: (title: String, url: String) -> Unit,
    navController: NavController
) {
    // Leaves the whole feature when there is nothing left to pop
    val navigateUp = { if (!navController.popBackStack()) onRootGoBack() }
    // The start destination's route must belong to one of the routes registered inside this block,
    // or the nested graph cannot be built.
    navigation(
        startDestination = BringmeGraph.MyPackages.route,
        route = BringmeGraph.rootPath,
    ) {
        // MyPackages hands over the transaction id, and it goes unchanged into the BoxDetail
        // navigation call.
        bringmeMyPackagesRoute(
            onBackPressed = navigateUp,
            navigateToDeliveryAddress = { navController.navigateToBringmeDeliveryAddress() },
            navigateToBoxDetail = { transactionId -> navController.navigateToBringmeBoxDetail(transactionId) }
        )
        // Opening a web view is left to the caller, which gets the title and url.
        bringmeDeliveryAddressRoute(
            onBackPressed = navigateUp,
            navigateToWebView = navigateToWebView)
        // BoxDetail only gets the shared back handler. Popping it returns to the previous entry,
        // or calls onRootGoBack when nothing can be popped.
        bringmeBoxDetailRoute(
            onBackPressed = navigateUp)
    }
}
