/*
 * Request body holding a refresh token, which Gson serialises under refresh_token.
 */
package io.drasalio.app.model.requests

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(@SerializedName("refresh_token") private var refreshToken: String)
