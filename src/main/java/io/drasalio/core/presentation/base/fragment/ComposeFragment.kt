package io.drasalio.core.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.shared.common.presentation.style.AppTheme
import org.koin.android.ext.android.inject

/**
 * A screen drawn by [FragmentContent] in the app theme, with the activity's top bar in [topBar].
 */
abstract class ComposeFragment : Fragment() {

    protected val topBar: TopBarController by inject()
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase by inject()

    abstract fun provideAnalytics(): AnalyticsData?

    /** The callback, run only while this screen is added to its activity. */
    fun ensureAdded(block: () -> Unit): () -> Unit = { if (isAdded) block() }

    @Composable
    abstract fun FragmentContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
                        FragmentContent()
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        provideAnalytics()?.let { sendScreenView(this, sendScreenAnalytics, it) }
    }

    /**
     * Sets the top bar up for this screen: shown, with [title] (none when empty) and a back
     * button when [isBackArrowDisplayed], next to what the screen has set there before (MainActivity
     * empties the bar when the screen comes in).
     */
    fun setupScreen(title: String = String.EMPTY, isBackArrowDisplayed: Boolean = false) {
        if (title.isEmpty()) topBar.clearTitle() else topBar.setTitle(title)
        if (isBackArrowDisplayed) topBar.showBackButton()
    }
}
