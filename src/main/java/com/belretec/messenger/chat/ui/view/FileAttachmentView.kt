/*
 * Renders one chat file attachment as a row whose icon, border, subtitle and action button follow
 * a four-state download status. Callers pass the attachment, its current RequestState and a click
 * callback to bindAttachment whenever the state changes. The method first resolves every resource
 * in two when blocks, then writes them all to the binding, so one call fully repaints the row.
 */
package com.belretec.messenger.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belretec.messenger.R
import com.belretec.messenger.chat.AttachmentKindHolder
import com.belretec.messenger.chat.AnalyticsEvent2
import com.belretec.messenger.chat.FileAttachmentViewBinding
import com.belretec.messenger.chat.formatFileSize
import com.belretec.messenger.chat.FunctionClickListener
import com.belretec.messenger.chat.RequestState
import com.belretec.messenger.chat.getDrawable
import com.belretec.messenger.chat.setVisible

/**
 * This view represents a file attachment in a chat message. It consists of a file name, a subtitle,
 * a file type icon and a download button. The icon, subtitle and download button are updated based
 * on the file download state.
 */
class FileAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated once at construction and reused by every bindAttachment call, which overwrites each
     * property it touches, so nothing from an earlier bind carries over.
     */
    private val binding: FileAttachmentViewBinding =
        FileAttachmentViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each call replaces the container's click listener, so only the callback from the latest call
     * runs, and it receives the attachment bound in that same call.
     */
    fun bindAttachment(
        attachment: AnalyticsEvent2,
        downloadState: RequestState,
        actionClickListener: (AnalyticsEvent2) -> Unit
    ) {

        // These are declared without values so the when blocks below must assign them; every state
        // branch sets each one exactly once, which lets the compiler accept the reads further
        // down.
        val fileTypeDrawableRes: Int
        val drawableRes: Int
        val backgroundRes: Int
        val downloadButtonContentDescription: Int
        val label: String

        // Only PDF gets a dedicated icon and every other type falls back to the generic one; this
        // icon is shown only for NOT_STARTED and IN_PROGRESS, since the finished states swap in a
        // result icon.
        when (attachment.type) {
            AttachmentKindHolder.PDF -> fileTypeDrawableRes = R.drawable.ic_dixa_attachment_pdf
            else -> fileTypeDrawableRes = R.drawable.ic_dixa_attachment_other
        }

        when (downloadState) {
            RequestState.IN_PROGRESS -> {
                backgroundRes = R.drawable.dixa_attachment_border_neutral
                drawableRes = fileTypeDrawableRes
                label = binding.root.context.getString(
                    R.string.dixa_attachment_download_label_in_progress
                )
                downloadButtonContentDescription =
                    R.string.dixa_accessibility_label_loading_progress_bar
            }
            RequestState.NOT_STARTED -> {
                backgroundRes = R.drawable.dixa_attachment_border_neutral
                drawableRes = fileTypeDrawableRes
                // Before a download starts, the subtitle shows a size string formatted from
                // attachment.timestamp instead of a status message.
                label = formatFileSize(attachment.timestamp)
                downloadButtonContentDescription =
                    R.string.dixa_accessibility_label_download_file
            }
            RequestState.SUCCEED -> {
                backgroundRes = R.drawable.dixa_attachment_border_success
                drawableRes = R.drawable.ic_dixa_attachment_download_success
                label = binding.root.context.getString(R.string.dixa_attachment_download_label_success)
                // A finished download's button is described as opening the file, while the failed
                // and not-started states both describe downloading it.
                downloadButtonContentDescription =
                    R.string.dixa_accessibility_label_open_file
            }
            RequestState.FAILED -> {
                backgroundRes = R.drawable.dixa_attachment_border_error
                drawableRes = R.drawable.ic_dixa_attachment_download_failure
                label = binding.root.context.getString(R.string.dixa_attachment_download_label_error)
                downloadButtonContentDescription =
                    R.string.dixa_accessibility_label_download_file
            }
        }

        binding.textViewFileName.text = attachment.title
        binding.textViewSubtitle.text = label
        binding.imageViewIcon.setImageDrawable(binding.getDrawable(drawableRes))

        // The download icon and progress bar are mutually exclusive: for IN_PROGRESS the bar shows
        // and the icon hides, and for the other three states it is the reverse.
        binding.imageViewDownloadIcon.setVisible(downloadState != RequestState.IN_PROGRESS)
        binding.progressBarDownloading.setVisible(downloadState == RequestState.IN_PROGRESS)

        binding.root.background = binding.getDrawable(backgroundRes)
        // Disabling the container during IN_PROGRESS keeps taps from triggering the listener set
        // below while a download runs.
        binding.viewButtonContainer.isEnabled = downloadState != RequestState.IN_PROGRESS

        binding.viewButtonContainer.contentDescription = binding.root.context.getString(downloadButtonContentDescription)
        // The Kotlin lambda is wrapped in FunctionClickListener before being set on the container.
        binding.viewButtonContainer.setOnClickListener(FunctionClickListener {
            actionClickListener(attachment)
        })
    }
}
