/*
 * Hosts the premoving flow in a fragment. On creation it asks its view model to load the
 * steps-seen flag. The Compose content then builds a nested navigation host and passes that flag
 * to the graph. Settings and profile exits go through the fragment's own navigation controller.
 */
package io.drasalio.premoving.presentation

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController

import coil3.compose.setSingletonImageLoaderFactory

import io.drasalio.android.navigation.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.premoving.navigation.PremovingGraph
import io.drasalio.premoving.navigation.premovingNavGraph
import io.drasalio.shared.feature.util.getAsyncImageLoader

import org.koin.androidx.viewmodel.ext.android.viewModel

class PremovingFragment : ComposeFragment() {
    private val viewModel: PremovingFragmentViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.PREMOVING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is sent in onCreate and not from composition, so recomposition does not
        // repeat the load.
        viewModel.onIntent(PremovingFragmentIntent.OnAppeared)
    }

    @Composable
    override fun FragmentContent() {
        setSingletonImageLoaderFactory { context ->
            getAsyncImageLoader(context)
        }
        val navController = rememberNavController()
        // stepsSeen is false until the load updates state. collectAsStateWithLifecycle stops
        // collecting while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        NavHost(
            navController = navController,
            startDestination = PremovingGraph.rootPath
        ) {
            premovingNavGraph(
                navController = navController,
                graphState = state.stepsSeen,
                navigateToSettings = {
                    findNavController().navigate(R.id.action_global_settings_flow)
                },
                navigateToProfile = {
                    findNavController().navigate(R.id.action_global_edit_profile)
                },
            )
        }
    }
}
