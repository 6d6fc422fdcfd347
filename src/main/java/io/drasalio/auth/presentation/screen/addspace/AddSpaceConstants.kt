/*
 * Holds the eight-slot length of the space code and its all-empty starting value.
 */
package io.drasalio.auth.presentation.screen.addspace

import kotlinx.collections.immutable.toPersistentList

internal data object AddSpaceConstants {
    const val codeDigits = 8
    val emptyCode = List<Char?>(codeDigits) { null }.toPersistentList()
}
