/*
 * Pairs a picked image's Uri with a file path string; equality compares both.
 */
package io.drasalio.ticketing.presentation.createIssue

import android.net.Uri

data class SelectedImageViewItem(val fileUri: Uri, val filePath: String)
