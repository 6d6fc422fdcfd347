/*
 * Lists two drag anchor positions, Start and End.
 */
package io.drasalio.acs.presentation.secom.components

enum class DragAnchor {
    Start,
    End,
}
