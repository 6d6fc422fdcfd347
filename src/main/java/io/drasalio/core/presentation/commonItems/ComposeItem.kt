/*
 * Base for list items drawn with Jetpack Compose inside a data-binding layout: each subclass
 * supplies ItemContent, and onBind hosts it in the binding's compose view under the app theme.
 */
package io.drasalio.core.presentation.commonItems

import android.annotation.SuppressLint
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ViewDataBinding

import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.ComposeItemBinding
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme

abstract class ComposeItem : BaseItemViewModel() {

    override val layout = R.layout.compose_item

    @SuppressLint("ComposableNaming")
    @Composable
    protected abstract fun ItemContent()


    override fun onBind(binding: ViewDataBinding) {
        super.onBind(binding)
        (binding as? ComposeItemBinding)?.composeRoot?.apply {
            // Frees the composition on detach or when a RecyclerView pool releases the view, so
            // recycled rows drop old compositions.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            // Makes the compose view animate as a single unit during view transitions.
            isTransitionGroup = true
            setContent {
                AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
                    // Content that sets no color of its own gets the theme's onBackground.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onBackground,
                    ) {
                        ItemContent()
                    }
                }
            }
        }
    }
}
