/*
 * Document states that the detail flows map to labels and flags.
 */
package io.drasalio.documents.presentation

enum class DocumentInfoState {
    LOADING,
    NO_PERMISSION,
    MISSING,
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
}
