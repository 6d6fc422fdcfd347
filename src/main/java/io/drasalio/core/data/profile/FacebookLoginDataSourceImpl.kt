/*
 * Answers Facebook session queries from the SDK's current access token and logs out through
 * LoginManager, returning any thrown error as Result.Error.
 */
package io.drasalio.core.data.profile

import com.facebook.AccessToken
import com.facebook.login.LoginManager

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class FacebookLoginDataSourceImpl : FacebookLoginDataSource {
    override suspend fun isLoggedIn(): Boolean {
        // A missing token gives null, and null == false is false, so only a present, unexpired
        // token yields true.
        return AccessToken.getCurrentAccessToken()?.isExpired == false
    }

    override suspend fun logout(): Result<Unit> {
        return try {
            LoginManager.getInstance().logOut()
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Error(SpaceErrorResult.General(null, e))
        }
    }
}
