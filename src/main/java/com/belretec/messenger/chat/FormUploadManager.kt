/*
 * Tracks file attachments on form fields through picking, upload and removal, and launches a state
 * emission on coroutineScope after each change. A field's upload id is md5() of "formId-key".
 * startUpload records that id in pendingUploads and passes it to the open-file callback.
 * registerFile then adds the picked file under filesByForm, onUploadFinished sets its status and
 * ends the pending entry, and removeFile drops a file and cancels its upload. registerFile and
 * onUploadFinished ignore ids that are not pending, while removeFile works on filesByForm whether
 * or not the id is pending.
 */
package com.belretec.messenger.chat

import com.belretec.entities.domain.AttachmentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FormUploadManager(
    private val addOpenFileCallback: (String) -> Unit,
    private val cancelUploadCallback: (String) -> Any?,
    internal val submitFormCallback: (FormResponse2) -> Unit,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * The same form and key always give the same id, so a repeated call overwrites the entry
     * rather than adding a second one.
     */
    fun startUpload(formId: String, key: String) {
        val uploadId = "$formId-$key".md5()
        pendingUploads[uploadId] = formId to key
        addOpenFileCallback(uploadId)
    }

    fun removeFile(formId: String, key: String, file: FormFile) {
        val uploadId = "$formId-$key".md5()
        pendingUploads.remove(uploadId)
        val form = filesByForm[formId]
        if (form?.containsKey(key) == true) {
            val value = form[key]!!
            // Every file with the given document uri is removed, and the other files in the field
            // are kept in order.
            val fileValue = value.files.toMutableList().filterNot {
                it.documentUri == file.documentUri
            }
            form[key] = FormValue(FormFieldType.FILES, files = fileValue)
            // The upload is cancelled only when the field exists, but the pending entry has
            // already been removed above in every case.
            cancelUploadCallback(uploadId)
            coroutineScope.launch(block = EmitStateLambda(this, formId to key, form))
        }
    }

    fun registerFile(identifier: String, fileDetails: FileDetails?) {
        if (pendingUploads.containsKey(identifier)) {
            // Null details means no file came back, so the pending entry is dropped without any
            // emission.
            if (fileDetails == null) {
                pendingUploads.remove(identifier)
                return
            }
            val pendingUpload = pendingUploads[identifier]!!
            // The form's map is created on the first file registered for it.
            if (!filesByForm.containsKey(pendingUpload.first)) {
                filesByForm[pendingUpload.first] = mutableMapOf()
            }
            val form = filesByForm[pendingUpload.first]!!
            if (!form.containsKey(pendingUpload.second)) {
                val newFile =
                    FormFile(fileDetails.fileName, fileDetails.contentType, fileDetails.size, fileDetails.documentUri)
                val addedFiles = FormValue(FormFieldType.FILES, files = listOf(newFile))
                form[pendingUpload.second] = addedFiles
            } else {
                val allFiles = (form[pendingUpload.second])!!.files.toMutableList()
                // The same document is never added twice to a field.
                val exists = allFiles.firstOrNull() { it.documentUri == fileDetails.documentUri }
                if (exists != null) {
                    return
                }
                allFiles += FormFile(fileDetails.fileName, fileDetails.contentType, fileDetails.size, fileDetails.documentUri)
                val newFiles = FormValue(FormFieldType.FILES, files = allFiles)
                form[pendingUpload.second] = newFiles
            }
            // The pending entry stays in place so that onUploadFinished can still match this
            // identifier.
            coroutineScope.launch(block = EmitStateLambda(this, pendingUpload, form))
        }
    }

    fun onUploadFinished(identifier: String, fileDetails: FileDetails, attachmentInfo: List<AttachmentInfo>, error: Exception?) {
        if (pendingUploads.containsKey(identifier)) {
            val pendingUpload = pendingUploads[identifier]!!
            // Removing the entry here means a second finish call for the same id does nothing.
            pendingUploads.remove(identifier)
            if (filesByForm.containsKey(pendingUpload.first)) {
                val form = filesByForm[pendingUpload.first]!!
                if (form.containsKey(pendingUpload.second)) {
                    val files = (form[pendingUpload.second])!!.files
                    // Only files whose uri matches the finished one are rebuilt, and the others
                    // pass through unchanged.
                    val updatedFiles = files.map {
                        if (it.documentUri == fileDetails.documentUri) {
                            // Uploaded only without error and with both an id and a url for the attachment.
                            val uploadState =
                                if (error != null || (attachmentInfo.firstOrNull()?.checksum.isNullOrEmpty() || attachmentInfo.firstOrNull()?.url
                                        .isNullOrEmpty()
                                    )
                                ) {
                                    UploadState.FailedToUpload
                                } else UploadState.Uploaded
                            // For example, with no error, checksum "a1" and url "" the file gets
                            // FailedToUpload with checksum "a1". An empty attachment list stores
                            // both checksum and url as "".
                            FormFile(
                                it.name,
                                it.contentType,
                                it.size,
                                it.documentUri,
                                url = attachmentInfo.firstOrNull()?.url ?: "",
                                checksum = attachmentInfo.firstOrNull()?.checksum ?: "",
                                status = uploadState
                            )
                        } else it
                    }
                    form[pendingUpload.second] = FormValue(FormFieldType.FILES, files = updatedFiles)
                    coroutineScope.launch(block = EmitStateLambda(this, pendingUpload, form))
                }
            }
        }
    }

    /**
     * A chat form row's answers and refused fields (by their rule's kind), as render reads them
     * back (FormSubmissionViewModel); entries under the form id are replaced, as the form screen does.
     */
    fun updateState(formId: String, responses: Map<*, *>, invalidInputs: Map<String, Any>) {
        // Each value must be an AttributeValue, which is converted to a FormValue, or a FormValue,
        // because any other type fails the cast.
        filesByForm[formId] = responses.entries.associate { (key, value) ->
            key.toString() to ((value as? AttributeValue)?.let { FormValue(it.type, it.value) } ?: value as FormValue)
        }.toMutableMap()
        // Every invalid input must be a FailedValidation, and only its validation type's name is
        // kept per field key.
        pendingKeys[formId] = invalidInputs.mapValues { (_, failed) -> (failed as FailedValidation).validation.type.name }.toMutableMap()
    }

    // Files per form id, then per field key.
    internal val filesByForm = mutableMapOf<String, MutableMap<String, FormValue>>()
    /**
     * Per form id, field key to the name of its failed validation type.
     */
    internal val pendingKeys = mutableMapOf<String, MutableMap<String, String>>()
    /**
     * Upload id to its form id and field key, held from startUpload until finish, removal or a
     * null registration.
     */
    private val pendingUploads = mutableMapOf<String, Pair<String, String>>()
    internal val failedUploads = mutableMapOf<String, MutableSharedFlow<Pair<String, List<FormFile>>>>()
}
