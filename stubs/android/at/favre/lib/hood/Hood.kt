// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// makes pages and their header, action, spinner and switch rows.
package at.favre.lib.hood

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import at.favre.lib.hood.interfaces.Config
import at.favre.lib.hood.interfaces.PageEntry
import at.favre.lib.hood.interfaces.Pages
import at.favre.lib.hood.interfaces.actions.ButtonDefinition
import at.favre.lib.hood.util.defaults.SpinnerAction
import at.favre.lib.hood.util.defaults.SwitchAction

class Hood private constructor() {
    fun createPages(config: Config) = Pages(config)

    fun createHeaderEntry(title: String) = PageEntry { context -> TextView(context).apply { text = title } }

    fun createActionEntry(button: ButtonDefinition): PageEntry {
        lateinit var entry: PageEntry
        entry = PageEntry { context ->
            Button(context).apply {
                text = button.label
                setOnClickListener { button.onClick(it, entry) }
            }
        }
        return entry
    }

    fun createSpinnerEntry(action: SpinnerAction) = PageEntry { context ->
        LinearLayout(context).apply {
            addView(TextView(context).apply { text = action.label })
            addView(Spinner(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, action.elements)
                val current = action.preferences.getString(action.key, action.default)
                setSelection(action.elements.indexOfFirst { it.id == current }.coerceAtLeast(0))
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        action.preferences.edit().putString(action.key, action.elements[position].id).apply()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            })
        }
    }

    fun createSwitchEntry(action: SwitchAction) = PageEntry { context ->
        Switch(context).apply {
            text = action.label
            isChecked = action.preferences.getBoolean(action.key, action.default)
            setOnCheckedChangeListener { _, checked -> action.preferences.edit().putBoolean(action.key, checked).apply() }
        }
    }

    companion object {
        private val instance = Hood()

        @JvmStatic
        fun get() = instance
    }
}
