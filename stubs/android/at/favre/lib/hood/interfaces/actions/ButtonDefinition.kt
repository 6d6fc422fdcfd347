// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// a labelled button and what it does.
package at.favre.lib.hood.interfaces.actions

import android.view.View
import at.favre.lib.hood.interfaces.PageEntry

class ButtonDefinition(val label: String, val onClick: (View, PageEntry?) -> Unit)
