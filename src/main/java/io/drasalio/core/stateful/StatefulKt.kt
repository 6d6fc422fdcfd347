@file:JvmName("StatefulKt")

package io.drasalio.core.stateful

import android.os.Bundle

/**
 * Kotlin extensions to save/restore instances supporting Stateful.
 *
 * It allows to call multiple onRestoreInstanceState for all the stateful members of the class at
 * once:
 * ```
 * override fun onSaveInstanceState(outState: Bundle?) {
 *   super.onSaveInstanceState(outState)
 *   outState.saveInstanceStateOf(inputOnlyParams, payParams, user)
 * }
 *
 * override fun onViewStateRestored(savedInstanceState: Bundle?) {
 *   super.onViewStateRestored(savedInstanceState)
 *   savedInstanceState.restoreInstanceStateOf(inputOnlyParams, payParams, user)
 * }
 *```
 */

fun Bundle.saveInstanceStateOf(vararg instances: Stateful) {
    // Instances save in argument order into the same Bundle; a later instance using an equal key
    // overwrites an earlier one.
    for (instance in instances) {
        instance.onSaveInstanceState(this)
    }
}

/**
 * Pass the same instances as to saveInstanceStateOf, since each reads back only the keys it wrote.
 */
fun Bundle.restoreInstanceStateOf(vararg instances: Stateful) {
    for (instance in instances) {
        instance.onRestoreInstanceState(this)
    }
}

/** The same as bundle.saveInstanceStateOf(...), in the form that takes the bundle first. */
@JvmName("saveInstanceStateInto")
fun saveInstanceStateOf(bundle: Bundle, vararg instances: Stateful) = bundle.saveInstanceStateOf(*instances)

/** The same as bundle.restoreInstanceStateOf(...), in the form that takes the bundle first. */
@JvmName("restoreInstanceStateFrom")
fun restoreInstanceStateOf(bundle: Bundle, vararg instances: Stateful) = bundle.restoreInstanceStateOf(*instances)
