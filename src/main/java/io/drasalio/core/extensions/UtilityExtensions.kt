/*
 * Usable means the view exists and the fragment is added; the second property negates the first.
 */
package io.drasalio.core.extensions

import androidx.fragment.app.Fragment

val Fragment.viewIsUsable get() = view != null && isAdded

val Fragment.viewIsUnusable get() = view == null || isAdded.not()
