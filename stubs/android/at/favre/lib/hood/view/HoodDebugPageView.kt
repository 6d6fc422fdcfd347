// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// the view that lists the rows of every page, and the controller interface of its host.
package at.favre.lib.hood.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import at.favre.lib.hood.interfaces.Pages

interface HoodController {
    fun getCurrentPagesFromThisView(): Pages
}

class HoodDebugPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(list)
    }

    /** Lets touches on the page reach it while it lies in a drawer. */
    val touchInterceptorListener = View.OnTouchListener { _, _ -> false }

    lateinit var pages: Pages
        private set

    var pageData: Pages
        get() = pages
        set(value) {
            pages = value
            list.removeAllViews()
            for (page in value.pages) {
                list.addView(TextView(context).apply { text = page.title })
                for (entry in page.entries) list.addView(entry.createView(context))
            }
        }
}
