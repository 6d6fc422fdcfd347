/*
 * Emits the field name with that field's files into the failed-upload flow stored under key, and
 * does nothing if no flow is stored there. getValue throws if fields lacks fieldName, but that is
 * reached only when a flow exists.
 */
package com.belretec.messenger.chat

class FieldValueEmitter(private val store: FormUploadManager, private val key: String, private val fieldName: String, private val fields: Map<String, FormValue>) {
    suspend fun emit() {
        this.store.failedUploads[this.key]?.let { sharedFlow ->
            val fieldName = this.fieldName
            val files = this.fields.getValue(this.fieldName).files
            sharedFlow.emit(Pair(fieldName, files))
        }
    }
}
