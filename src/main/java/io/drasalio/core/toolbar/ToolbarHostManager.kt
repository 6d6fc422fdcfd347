/*
 * Keeps the current AppBarConfiguration in LiveData and applies each change to the toolbar title,
 * navigation button and app bar. Subclasses supply the CustomAppBar and an optional support
 * ActionBar. The observer is bound to the host lifecycle owner, so views are updated only while
 * that owner is active. State is saved and restored under one Bundle key.
 */
package io.drasalio.core.toolbar

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import io.drasalio.core.extensions.drawable
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.stateful.Stateful
import io.drasalio.core.utils.RequireLifecycleOwner

abstract class ToolbarHostManager : Stateful, RequireLifecycleOwner {

    private val configurationLiveData = MutableLiveData<AppBarConfiguration>()

    protected abstract val customAppBar: CustomAppBar

    protected abstract val supportActionBar: ActionBar?

    private val toolbar: Toolbar get() = customAppBar.toolbar

    var configuration: AppBarConfiguration
        get() = configurationLiveData.value!!
        set(configuration) {
            configurationLiveData.value = configuration
        }

    /**
     * Registers the observer, then seeds a default configuration so the getter has a value from
     * construction on.
     */
    init {
        // If view destroyed, don't allow to update navigation configuration
        configurationLiveData.observe(getHostLifecycleOwner(), {
            // A null value, such as one restored from a Bundle lacking the key, is replaced by the
            // defaults.
            onConfigurationChanged(it ?: AppBarConfiguration())
        })

        configurationLiveData.value = AppBarConfiguration()
    }

    private fun updateTitle(title: String?) {
        toolbar.title = title
    }

    private fun updateNavigationButton(showNavigationButton: Boolean, resId: Int) {
        // Resource id 0 means no custom icon, so null is passed as the indicator; with no
        // ActionBar these calls are skipped.
        val navigationIcon: Drawable? = if (resId == 0) {
            null
        } else {
            toolbar.context.drawable(resId)
        }
        supportActionBar?.setHomeButtonEnabled(showNavigationButton)
        supportActionBar?.setDisplayHomeAsUpEnabled(showNavigationButton)
        supportActionBar?.setHomeAsUpIndicator(navigationIcon)
    }

    private fun onConfigurationChanged(configuration: AppBarConfiguration) {
        updateTitle(configuration.title)
        updateNavigationButton(configuration.showNavigationButton, configuration.navigationButtonResId)
        customAppBar.goneUnless(configuration.showActionBar)
    }

    fun setMenuItemColor(itemId: Int, @ColorInt colorInt: Int) {
        // Posted to this thread's looper so the lookup runs after the current work; missing or
        // hidden items are skipped, and only a TextView found under the item id is recolored.
        Handler().post {
            toolbar.menu.findItem(itemId)?.let {
                if (it.isVisible) {
                    (toolbar.findViewById(itemId) as TextView?)?.setTextColor(colorInt)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_APP_BAR_CONFIGURATION, configurationLiveData.value)
    }

    override fun onRestoreInstanceState(savedState: Bundle) {
        configurationLiveData.value = savedState.getParcelable(STATE_APP_BAR_CONFIGURATION)
    }

    companion object {

        private const val STATE_APP_BAR_CONFIGURATION = "appBarConfiguration"

    }
}
