/*
 * Lists only the choices whose showWhen is absent or returns true. A clicked index is resolved
 * against that filtered list, not the original arguments.
 */
@file:JvmName("DialogChoiceKt")

package io.drasalio.app.model.utilities

import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun MaterialAlertDialogBuilder.setChoices(vararg choices: DialogChoice) = apply {
    val validChoices = choices.filter { it.showWhen?.invoke() ?: true }
    setItems(validChoices
        .map { choice -> choice.title }
        .toTypedArray()
    ) { _, index -> validChoices[index].onClick() }
}
