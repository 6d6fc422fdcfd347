package com.belretec.messenger.chat.data.network

import com.belretec.entities.domain.AttachmentInfo
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The files host: one file posted as the multipart part "file", with the session token as Bearer;
 * it answers the stored files' name, url, checksum and size.
 */
interface FileUploadService {

    @Multipart
    @POST
    suspend fun uploadFile(
        @Header("Authorization") authorization: String,
        @Url url: String,
        @Part file: MultipartBody.Part,
    ): List<AttachmentInfo>
}
