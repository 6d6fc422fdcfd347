// Stand-in for the "Under the Hood" debug-page library (at.favre.lib.hood, no registry serves it):
// pages of entries that HoodDebugPageView lists.
package at.favre.lib.hood.interfaces

import android.content.Context
import android.view.View

/** One row of a debug page: it makes its own view. */
fun interface PageEntry {
    fun createView(context: Context): View
}

class Page(val title: String) {
    val entries = mutableListOf<PageEntry>()

    fun add(entry: PageEntry) {
        entries.add(entry)
    }
}

class Pages(val config: Config) {
    val pages = mutableListOf<Page>()

    fun addNewPage(title: String): Page = Page(title).also { pages.add(it) }
}

class Config private constructor(val logTag: String, val autoLog: Boolean) {
    class Builder {
        private var logTag = "Hood"
        private var autoLog = false
        fun setLogTag(tag: String) = apply { logTag = tag }
        fun setAutoLog(value: Boolean) = apply { autoLog = value }
        fun build() = Config(logTag, autoLog)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
