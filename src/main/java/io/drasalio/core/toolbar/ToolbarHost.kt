/*
 * Gives a host default methods that change its app bar through a ToolbarHostManager. Each setter
 * copies the manager's current configuration with one field changed and assigns it back, so the
 * manager's observer applies the change to the views. Fields not named in the copy keep their
 * values, so hideActionBar leaves the title as it was.
 */
package io.drasalio.core.toolbar

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import io.drasalio.core.utils.RequireContext

interface ToolbarHost : RequireContext {

    val toolbarHostManager: ToolbarHostManager

    var configuration: AppBarConfiguration
        get() {
            return toolbarHostManager.configuration
        }
        set(configuration) {
            toolbarHostManager.configuration = configuration
        }

    fun setToolbarTitle(@StringRes resId: Int) {
        // Resolves the string resource through the host context, then takes the same path as a
        // plain title.
        setToolbarTitle(getHostContext().getString(resId))
    }

    fun setToolbarTitle(title: String) {
        toolbarHostManager.configuration = toolbarHostManager.configuration.copy(title = title)
    }

    fun showNavigationButton() {
        toolbarHostManager.configuration = toolbarHostManager.configuration.copy(showNavigationButton = true)
    }

    fun hideNavigationButton() {
        toolbarHostManager.configuration = toolbarHostManager.configuration.copy(showNavigationButton = false)
    }

    fun showActionBar() {
        toolbarHostManager.configuration = toolbarHostManager.configuration.copy(showActionBar = true)
    }

    fun hideActionBar() {
        toolbarHostManager.configuration = toolbarHostManager.configuration.copy(showActionBar = false)
    }

    fun setMenuItemColor(itemId: Int, @ColorInt colorInt: Int) =
            toolbarHostManager.setMenuItemColor(itemId, colorInt)

}
