/*
 * Builds two Hood debug pages, Debug Tools and Debug Info, and connects them to the activity. The
 * constructor assigns the pages to the debug view first and then installs that view's touch
 * interceptor on the activity's DrawerLayout, so the gesture opens pages that already exist. Tool
 * entries read and write SharedPreferences through Preferences, and action buttons apply the
 * theme, restart the process or clear data. The activity calls handleOnBackPressed so that Back
 * first closes the end-side drawer.
 */
package io.drasalio.app.controller.debug

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import at.favre.lib.hood.Hood
import at.favre.lib.hood.interfaces.Config
import at.favre.lib.hood.interfaces.Page
import at.favre.lib.hood.interfaces.Pages
import at.favre.lib.hood.interfaces.actions.ButtonDefinition
import at.favre.lib.hood.interfaces.values.SpinnerElement
import at.favre.lib.hood.util.PackageInfoAssembler
import at.favre.lib.hood.util.defaults.DefaultButtonDefinitions
import at.favre.lib.hood.util.defaults.DefaultConfigActions
import at.favre.lib.hood.util.defaults.DefaultProperties
import at.favre.lib.hood.view.HoodController
import at.favre.lib.hood.view.HoodDebugPageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.processphoenix.ProcessPhoenix
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.Endpoint
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.string
import io.drasalio.core.utils.DayNightMode
import io.drasalio.core.utils.DayNightUtils
import io.drasalio.drasalio2.BuildConfig
import io.drasalio.drasalio2.R
import java.util.Locale

/**
 * Gives developers access to debug settings through a touch gesture on the app's drawer layout.
 */
class UnderTheHoodController(
        private val activity: BaseActivity,
        private val debugView: HoodDebugPageView
) : HoodController {

    init {
        debugView.pageData = createPages()
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).setOnTouchListener(
                debugView.touchInterceptorListener)
    }

    private fun createPages(): Pages {
        // Auto logging is off, so Hood does not log the page contents under the UnderTheHood tag.
        val pages = Hood.get().createPages(Config.newBuilder()
                .setLogTag("UnderTheHood")
                .setAutoLog(false)
                .build())

        debugToolsPage(pages)
        debugInfoPage(pages)

        return pages
    }

    private fun debugToolsPage(pages: Pages): Page {
        val page = pages.addNewPage("Debug Tools")
        page.add(Hood.get().createHeaderEntry("Application"))
        // The language spinner stores the selected locale's language code under app_language_code.
        // Its first element stores null, for the system language.
        page.add(Hood.get().createSpinnerEntry(DefaultConfigActions.getDefaultSharedPrefBackedSpinnerAction<Any?>(
                "Language",
                Preferences.preferenceManager,
                "app_language_code",
                Preferences.Defaults.LANGUAGE,
                getLanguageElements()
        )))
        page.add(Hood.get().createSpinnerEntry(DefaultConfigActions.getDefaultSharedPrefBackedSpinnerAction<Any?>(
                "DayNight Mode",
                Preferences.preferenceManager,
                "day_night_mode",
                Preferences.Defaults.DAY_NIGHT_MODE,
                dayNightModeElements
        )))
        // DayNightUtils.applyTheme reads the saved mode, and recreate then redraws the activity
        // with it. The drawer closes without animation because the activity is being rebuilt
        // anyway.
        page.add(Hood.get().createActionEntry(ButtonDefinition("Apply DayNight change") { button, entry ->
            DayNightUtils.applyTheme(
                    Preferences.dayNightMode,
                    activity.getDelegate()
            )
            activity.recreate()
            closeDrawer(false)
        }))
        // ProcessPhoenix.triggerRebirth kills the current process and relaunches the app.
        page.add(Hood.get().createActionEntry(ButtonDefinition("Restart Process", { button, entry -> ProcessPhoenix.triggerRebirth(activity) })))
        page.add(Hood.get().createActionEntry(DefaultButtonDefinitions.getClearAppDataAction()))

        page.add(Hood.get().createHeaderEntry("Environment"))
        // The endpoint choice is stored in the separate debug preferences under endpoint, with its
        // options taken from backendElements.
        page.add(Hood.get().createSpinnerEntry(DefaultConfigActions.getDefaultSharedPrefBackedSpinnerAction<Any?>(
                "Endpoint",
                Preferences.Debug.manager,
                "endpoint",
                Preferences.Debug.Defaults.ENDPOINT,
                backendElements
        )))
        if ("prod" == "staging") {
            page.add(Hood.get().createActionEntry(ButtonDefinition("Set Custom URL") { view, entry ->
                val dialogView = activity.getLayoutInflater()
                        .inflate(R.layout.dialog_custom_view_demo, null)
                val editText = dialogView.findViewById<TextInputEditText>(R.id.editText)
                // The dialog is built from the clicked view's context. On OK it saves whatever
                // text is in the field under endpoint_url.
                MaterialAlertDialogBuilder(view.context)
                        .setTitle("Set URL for Custom endpoint")
                        .setPositiveButton("OK") { dialog, which ->
                            Preferences.Debug.manager.edit()
                                    .putString("endpoint_url", editText.getText().toString())
                                    .apply()
                        }
                        .setView(dialogView)
                        .show()
                editText.setText(
                        Preferences.Debug.manager
                                .getString("endpoint_url", "https://")!!
                )
            }))
        }

        page.add(Hood.get().createHeaderEntry("Flags"))
        // A switch backed by the boolean leak_canary key in the debug preferences, falling back to
        // the LEAK_CANARY default.
        page.add(Hood.get().createSwitchEntry(
                DefaultConfigActions.getBoolSharedPreferencesConfigAction(
                        Preferences.Debug.manager,
                        "leak_canary",
                        "Enable LeakCanary",
                        Preferences.Debug.Defaults.LEAK_CANARY)
        ))

        return page
    }

    /**
     * Each available locale becomes an element whose stored value is its language code, with its
     * English display name as the label. For example, a German locale gives ("de", "German"). The
     * list is copied to a mutable list so the null system entry can be inserted at index 0 and
     * appear first.
     */
    private fun getLanguageElements(): List<SpinnerElement> {
        return LocaleManager.availableLocales.map {
            SpinnerElement.Default(
                    it.getLanguage(),
                    it.getDisplayName(Locale.ENGLISH)
            )
        }.toMutableList().apply {
            add(0, SpinnerElement.Default(null, "System language"))
        }
    }

    /**
     * Recomputed on every read. Each DayNightMode constant is stored by its enum name, and its
     * label is resolved from the string resource that Utilities.dayNightModeTitle picks.
     */
    private val dayNightModeElements: List<SpinnerElement>
        get() {
            return DayNightMode.values().map {
                SpinnerElement.Default(it.name, activity.string(Utilities.dayNightModeTitle(it)))
            }.toMutableList()
        }

    /**
     * A new list is built on every read. Stored values are Endpoint constant names, so a saved
     * endpoint preference matches an Endpoint name.
     */
    private val backendElements: List<SpinnerElement>
        get() {
            val elements = ArrayList<SpinnerElement>()
            if ("prod" == "preprod") {
                elements.add(SpinnerElement.Default(Endpoint.PREPROD.name, "Preprod"))
            } else if ("prod" == "staging") {
                elements.add(SpinnerElement.Default(Endpoint.STAGING.name, "Staging"))
                elements.add(SpinnerElement.Default(Endpoint.STAGING_DOCKER.name, "Staging Docker"))
                elements.add(SpinnerElement.Default(Endpoint.CUSTOM.name, "Custom"))
            }
            return elements
        }

    /**
     * The read-only info page shows version fields from BuildConfig, basic and detailed device
     * info, and the package's permissions and APK install info.
     */
    private fun debugInfoPage(pages: Pages): Page {
        val page = pages.addNewPage("Debug Info")
        page.add(DefaultProperties.createSectionAppVersionInfoFromBuildConfig(BuildConfig::class.java))
        page.add(DefaultProperties.createSectionBasicDeviceInfo())
        page.add(DefaultProperties.createDetailedDeviceInfo(activity))
        page.add(
                PackageInfoAssembler(PackageInfoAssembler.Type.PERMISSIONS, PackageInfoAssembler.Type.APK_INSTALL_INFO)
                        .createSection(activity, true)
        )

        return page
    }

    /**
     * Part of HoodController. It returns the pages the debug view currently holds, which are those
     * assigned in init.
     */
    override fun getCurrentPagesFromThisView(): Pages {
        return (debugView.pages)
    }

    private fun closeDrawer(animate: Boolean = true) {
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END, animate)
    }

    /**
     * Returns true when Back was consumed by closing the open end-side drawer, so the caller
     * should stop there. It returns false when the drawer was already closed and normal Back
     * handling should continue.
     */
    fun handleOnBackPressed(): Boolean {
        val drawerOpen = activity.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.END)
        if (drawerOpen) {
            activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.END, true)
            return true
        }
        return false
    }
}
