package com.belretec.messenger.settings.data.network

import com.belretec.messenger.settings.data.entity.SettingsDto
import retrofit2.http.GET
import retrofit2.http.Path

/** The messenger's settings for an organization (its API key), from the chat host. */
interface SettingsService {

    @GET("v1/settings/{organizationKey}")
    suspend fun getMessengerSettings(@Path("organizationKey") organizationKey: String): SettingsDto
}
