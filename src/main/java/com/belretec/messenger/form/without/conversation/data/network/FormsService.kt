package com.belretec.messenger.form.without.conversation.data.network

import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The forms host (FormsModule's Retrofit): a form by version and id, and a filled form posted as
 * multipart parts under their field ids, a field's value and each of its files a part. The client
 * follows no redirects, so a 303 after a submission reaches FormSubmitter as an HttpException.
 */
interface FormsService {

    @GET("v1/forms/{formVersion}/{formId}")
    suspend fun getForm(
        @Path("formVersion") formVersion: String,
        @Path("formId") formId: String,
    ): FormDto

    @Multipart
    @POST("v1/forms/{formId}/submissions/{conversationId}")
    suspend fun submitForm(
        @Path("conversationId") conversationId: String,
        @Path("formId") formId: String,
        @Query("requestMode") requestMode: String,
        @Query("language") language: String,
        @Part parts: List<MultipartBody.Part>,
    )
}
