package app.reflect

import android.content.Context

internal class SystemServiceLookup(
    val receiver: Any?
) :
    Function1<String, Any?> {
    fun lookupService(name: String): Any? = (receiver as Context).getSystemService(name)

    override fun invoke(p1: String) = lookupService(p1)
}
