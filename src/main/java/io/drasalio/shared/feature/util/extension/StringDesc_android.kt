/*
 * Resolves a StringDesc to text on Android, using the Context fetched from Koin's global
 * container.
 */
package io.drasalio.shared.feature.util.extension

import android.content.Context
import dev.icerock.moko.resources.desc.StringDesc
import org.koin.core.context.GlobalContext

fun StringDesc.string(): String {
    val context = GlobalContext.get().get<Context>()
    return toString(context)
}
