/*
 * Shows the services screen as a Compose fragment whose content is a nested NavHost built from
 * servicesNavGraph, starting at ServicesGraph.rootPath. When the view is created, the shared top
 * bar is hidden and reset. When the fragment attaches, it registers a back handler that pops its
 * navigation, falling back to the main activity's home destination.
 */
package io.drasalio.services.presentation.services

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.services.navigation.ServicesGraph
import io.drasalio.services.navigation.servicesNavGraph

class ServicesFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.SERVICES)

    @Composable
    override fun FragmentContent() {
        // rememberNavController keeps the same controller across recompositions.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = ServicesGraph.rootPath,
            builder = { servicesNavGraph(navController) },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        topBar.hideAndResetTopBar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Pops the inner back stack, or falls back to the home destination when nothing is left
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // findNavController() returns the fragment's own navigation controller, not
                    // the Compose controller above, and popBackStack returns false when nothing
                    // can be popped.
                    val canGoBack = findNavController().popBackStack()
                    if (!canGoBack) {
                        (activity as? MainActivity)?.navigateToHomeDestination()
                    }
                }
            }
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
