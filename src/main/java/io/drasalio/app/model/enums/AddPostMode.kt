/*
 * Four enum constants with no properties, told apart only by identity and ordinal.
 */
package io.drasalio.app.model.enums

enum class AddPostMode {
    ADD,
    EDIT_ITEM,
    EDIT_POST,
    SEND_FEEDBACK
}
