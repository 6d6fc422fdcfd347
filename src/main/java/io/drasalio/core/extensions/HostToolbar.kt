@file:JvmName("HostToolbarKt")

package io.drasalio.core.extensions

import androidx.fragment.app.Fragment
import io.drasalio.core.toolbar.ToolbarHost

/** The activity's toolbar, for the screens that call it as a function. */
fun Fragment.getHostToolbar(): ToolbarHost = hostToolbar
