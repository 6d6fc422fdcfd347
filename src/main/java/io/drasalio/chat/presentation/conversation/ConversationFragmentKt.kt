/*
 * Resolves a theme attribute to the integer stored in its TypedValue.
 */
package io.drasalio.chat.presentation.conversation

import android.content.Context
import android.util.TypedValue

internal fun Context.getColorFromAttr(
    attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // With resolveRefs true, references are followed to the final value.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}
