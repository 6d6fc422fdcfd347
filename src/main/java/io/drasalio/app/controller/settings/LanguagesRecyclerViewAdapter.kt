/*
 * Binds each `Language` to a two-line row showing its name in the app's locale and in its own
 * locale. The row whose language matches the saved app language code is drawn in bold. A debounced
 * click asks `LocaleManager` to switch to that locale and restart. Both typefaces are loaded once
 * per adapter and reused for every row.
 */
package io.drasalio.app.controller.settings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.app.model.App
import io.drasalio.app.model.model.language.Language
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ListItemTwoLineBinding

class LanguagesRecyclerViewAdapter(private val languages: List<Language>) : RecyclerView.Adapter<LanguagesRecyclerViewAdapter.ViewHolder>() {

    /**
     * `!!` makes adapter construction throw if a font cannot be loaded.
     */
    private val typefaceBold: Typeface = ResourcesCompat.getFont(App.context, R.font.roboto_bold)!!
    private val typefaceNormal: Typeface = ResourcesCompat.getFont(App.context, R.font.roboto)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemTwoLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.primaryText = language.nameInAppsLocale
        holder.binding.secondaryText = language.nameInLanguagesLocale
        highlightCurrentLanguage(holder, language)

        // The click listener is set again on every bind and captures that position's language, so
        // a recycled row always acts on the item it currently shows.
        with(holder.view) {
            clickWithDebounce {
                // For the system entry, `language.locale` is null and is passed through as is.
                LocaleManager.setLocaleAndRestart(context, language.locale)
            }
        }
    }

    private fun highlightCurrentLanguage(holder: ViewHolder, language: Language) {
        // Only the language code is compared, not the country. For the system entry, the left side
        // is null, so it is bolded exactly when `Preferences.appLanguageCode` is also null.
        if (language.locale?.language == Preferences.appLanguageCode) {
            holder.binding.primaryTextView.typeface = typefaceBold
            holder.binding.secondaryTextView.typeface = typefaceBold
        } else {
            holder.binding.primaryTextView.typeface = typefaceNormal
            holder.binding.secondaryTextView.typeface = typefaceNormal
        }
    }

    inner class ViewHolder(val view: View, val binding: ListItemTwoLineBinding) : RecyclerView.ViewHolder(view)
}
