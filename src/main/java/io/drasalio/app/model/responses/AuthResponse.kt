package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuilding

import java.util.Date

/**
 * Contains authentication [tokens] returned by the backend.
 */
class AuthResponse {

    /**
     * Contains authentication [tokens] returned by the backend.
     */
    val tokens = AuthTokens()

    /**
     * Contains [AuthConfiguration] returned by the backend.
     */
    val configuration = AuthConfiguration()

    /**
     * Capitalized JSON key, unlike the snake_case keys used elsewhere in this response.
     */
    @SerializedName("FacebookUserError")
    var facebookUserError: String? = null
        private set

    /**
     * User in the backend DB
     */
    var user: User? = null
        private set

    @SerializedName("user_buildings")
    var userBuildings: ArrayList<UserBuilding>? = null
        private set

    /**
     * Unlike the other fields this one has a public setter, so callers may replace it.
     */
    @SerializedName("user_buildings_kicked")
    var userBuildingsKicked: List<UserBuilding>? = null

    /**
     * The terms date defaults to the time of construction when the backend omits it.
     */
    class AuthConfiguration {

        @SerializedName("terms_changed_date")
        val termsChangedDate: Date = Date()
    }

    /**
     * Each token defaults to an empty string, so a missing key yields "" rather than null.
     */
    class AuthTokens {
        val token: String = ""
        @SerializedName("refresh_token")
        val refreshToken: String = ""

        @SerializedName("firebase_token")
        val firebaseToken: String = ""
    }
}
