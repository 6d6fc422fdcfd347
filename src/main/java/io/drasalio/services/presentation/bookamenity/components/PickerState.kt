/*
 * Holds a picker's selected item as observable Compose state, starting as an empty string.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState() {
    var selectedItem: String by mutableStateOf("")
}
