/*
 * Settings screen that lists the languages the app can switch to. `onViewCreated` wires a vertical
 * RecyclerView with dividers and fills it from `getLanguages`. That list puts a system-language
 * entry first, then one entry per locale in `LocaleManager.availableLocales`. `onResume` and
 * `onPause` bracket analytics tracking for the `SETTINGS` screen, and `onResume` also sets the
 * toolbar title. The options menu is cleared.
 */
package io.drasalio.app.controller.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.language.Language
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.LocaleUtils
import io.drasalio.app.view.DividerItemDecoration
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentLanguagesBinding
import kotlinx.android.synthetic.main.fragment_languages.list_languages

class LanguagesFragment : NoLogoFragment() {

    /**
     * Assigned in `onCreateView`; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLanguagesBinding

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.SETTINGS, null)
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_app_language))
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLanguagesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // `list_languages` is resolved from the fragment's view, so this setup is only valid after
        // `onCreateView` has returned that view.
        list_languages.layoutManager = LinearLayoutManager(context)
        list_languages.addItemDecoration(DividerItemDecoration(context!!))
        list_languages.adapter = LanguagesRecyclerViewAdapter(getLanguages())
    }

    /**
     * The system entry has a null locale and a null second name. Its label comes from
     * `LocaleUtils.systemResources` rather than from this fragment's resources.
     */
    private val systemLanguage: Language
        get() {
            val text = LocaleUtils.systemResources.getString(R.string.text_system_language)
            return Language(null, null, text)
        }

    private fun getLanguages(): MutableList<Language> {
        // Each locale becomes a `Language` holding the locale, its display name from `LocaleUtils`
        // without a target locale, and its name rendered in the current app locale.
        val languages = LocaleManager.availableLocales.map { Language(it, LocaleUtils.getDisplayLanguage(it), LocaleUtils.getDisplayLanguage(it, LocaleManager.appLocale)) }.toMutableList<Language>()
        // Inserting at index 0 keeps the system option above every real locale.
        languages.add(0, systemLanguage)
        return languages
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already added to the menu, so this screen shows no menu actions.
        menu.clear()
    }
}
