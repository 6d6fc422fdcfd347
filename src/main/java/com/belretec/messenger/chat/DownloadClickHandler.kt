/*
 * Exposes the view model's attachment-button click handler as a plain function object.
 */
package com.belretec.messenger.chat

class DownloadClickHandler(
  private val viewModel: ChatSearchViewModel
) : (String, AnalyticsEvent2) -> Unit by viewModel::onAttachmentItemButtonClicked
