package io.drasalio.core.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.presentation.main.topbar.TopBarController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A fragment that shows one layout, reports its screen view each time it resumes and reaches the
 * activity's top bar through [topBar].
 */
abstract class ViewsFragment : Fragment() {

    @get:LayoutRes
    abstract val layout: Int

    protected val topBar: TopBarController by inject()
    private val sendScreenAnalytics: SendScreenAnalyticsUseCase by inject()

    abstract fun provideAnalytics(): AnalyticsData

    /** The callback, run only while this screen is added to its activity. */
    fun ensureAdded(block: () -> Unit): () -> Unit = { if (isAdded) block() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)

    override fun onResume() {
        super.onResume()
        sendScreenView(this, sendScreenAnalytics, provideAnalytics())
    }
}

internal fun sendScreenView(fragment: Fragment, useCase: SendScreenAnalyticsUseCase, data: AnalyticsData) {
    fragment.lifecycleScope.launch {
        useCase(SendScreenAnalyticsUseCase.Params(data.screen, fragment.javaClass.simpleName, data.bundle))
    }
}
