/*
 * Fetches a Facebook user's profile with the given access token and returns it as a
 * FacebookProfile Result, all on the IO dispatcher because both Graph requests block in
 * executeAndWait. The first request's callback fills local variables for the id, names and email.
 * Only when both email and id were read does a second request fetch an 80x80 picture URL. A
 * missing email gives FacebookError, while missing names or photo just leave those fields null.
 */
package io.drasalio.auth.domain.useCase.signUp

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import co.touchlab.kermit.Logger
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GetFacebookProfileUseCaseImpl() : GetFacebookProfileUseCase {
    /**
     * Tagged with the class's simple name, so every warning and error in this class shares one log
     * tag.
     */
    private val logger = Logger.withTag(this::class.java.simpleName)

    override suspend fun invoke(params: GetFacebookProfileUseCase.Params): Result<FacebookProfile> = withContext(Dispatchers.IO) {
        var userId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var userEmail: String? = null
        var photoUrl: String? = null
        // These callbacks run during executeAndWait, so the captured vars are set before they are
        // read below.
        val request =
            GraphRequest.newMeRequest(params.accessToken) { jsonObject: JSONObject?, graphResponse: GraphResponse? ->
                jsonObject?.getStringOrNull("id")?.let { userId = it }
                jsonObject?.getStringOrNull("first_name")?.let { firstName = it }
                jsonObject?.getStringOrNull("last_name")?.let { lastName = it }
                jsonObject?.getStringOrNull("email")?.let { userEmail = it }
            }
        // The callback still tries to read id even though the fields value only names the name and
        // email fields.
        val parameters =
            bundleOf("fields" to "first_name, last_name, email")
        request.parameters = parameters
        request.executeAndWait()

        // A present email with a null id skips the photo request and yields a profile whose
        // photoUri is null.
        userEmail?.let { email ->
            userId?.let { id ->
                val photoRequest = GraphRequest.newGraphPathRequest(params.accessToken, "/$id/picture") {
                    // Any parse failure, such as a missing data object, is logged and leaves
                    // photoUrl null instead of failing the whole profile.
                    try {
                        photoUrl = it.jsonObject?.getJSONObject("data")?.getString("url")
                    } catch (e: Exception) {
                        logger.w { "Failed to get photoUri from Facebook picture response: ${e.message}" }
                    }
                }
                // The value 0 for redirect asks for a JSON body that holds data.url, which is what
                // the callback reads.
                photoRequest.parameters =
                    bundleOf("height" to "80", "width" to "80", "redirect" to "0")
                photoRequest.executeAndWait()
            }
            FacebookProfile(
                firstName = firstName,
                lastName = lastName,
                email = email,
                photoUri = photoUrl?.toUri()
            ).toSuccess()
        } ?: run {
            logger.e { "Failed to get email from Facebook profile response" }
            Result.Error(AuthErrorResult.FacebookError)
        }

    }

    /**
     * getString throws when the key is absent, so missing fields become null with a warning
     * instead of failing the callback.
     */
    private fun JSONObject.getStringOrNull(name: String): String? {
        return try {
            getString(name)
        } catch (e: Exception) {
            logger.w { "Failed to get $name from Facebook profile response: ${e.message}" }
            null
        }
    }

}
