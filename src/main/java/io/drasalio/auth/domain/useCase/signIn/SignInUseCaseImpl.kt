/*
 * Signs a user in with email and password, a Facebook token or a Google ID token, and stores the
 * returned auth token in settings. Every branch first calls updateFCMToken, then the matching
 * AuthRepository method. The email branch also saves the email and checks whether the user already
 * has spaces. With no spaces, or with forceInvite set, it joins a space using the stored
 * invitation code. The Facebook and Google branches turn any exception into a general error with a
 * readable message.
 */
package io.drasalio.auth.domain.useCase.signIn

import com.google.gson.Gson

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.data.model.gson.FacebookJwtRequest
import io.drasalio.auth.data.model.gson.GoogleJwtRequest
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.extensions.loginErrorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.fold
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class SignInUseCaseImpl(
    private val preferences: PreferencesRepository,
    private val authRepository: AuthRepository,
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources: AppResources,
    private val joinToSpace: JoinToSpaceUseCase,
    private val updateFCMToken: UpdateFCMTokenUseCase,
) : SignInUseCase {

    override suspend operator fun invoke(params: SignInUseCase.Params): Result<Unit> =
        when (params) {
            is SignInUseCase.Params.EmailPassword -> {
                // Exceptions thrown in this block are caught and mapped by the folds below. The
                // explicit returns inside it leave invoke at once, so NoInvitationCodeException
                // skips that mapping.
                runCatching<Result<Unit>> {
                    // Runs before sign-in, so if it throws, the repository is never called and the
                    // error path handles the failure.
                    updateFCMToken()

                    val response = authRepository.signInWithEmailPassword(params.request)
                    // The token and email are stored before the space lookup, so they remain saved
                    // even if the lookup or the join later fails.
                    settings.authToken = response.token
                    preferences.userEmail = params.request.email

                    val hasSpacesResult = spaceRepository.getHasSpaces()
                    when (hasSpacesResult) {
                        is Result.Success -> {
                            // Example: hasSpaces true with forceInvite false gives success at
                            // once. hasSpaces false, or forceInvite true, needs an invitation
                            // code.
                            if (hasSpacesResult.data && params.forceInvite.not()) {
                                // Success
                                Result.Success(Unit)
                            } else {
                                if (preferences.invitationCode.isNotEmpty()) {
                                    // The join's result isn't inspected, so this branch reports
                                    // success either way.
                                    joinToSpace(
                                        JoinToSpaceUseCase.Params(
                                            code = preferences.invitationCode,
                                            email = null
                                        )
                                    )

                                    // Success
                                    Result.Success(Unit)
                                } else {
                                    // Reached when an invite is needed but the stored code is
                                    // empty.
                                    return Result.Error(AuthErrorResult.NoInvitationCodeException)
                                }
                            }
                        }

                        is Result.Error -> {
                            // We don't know if the user has spaces
                            if (hasSpacesResult.data == null) {
                                // Null data means it is unknown whether spaces exist, so only the
                                // error is passed on.
                                Result.Error(hasSpacesResult.error, null)
                            } else {
                                if (hasSpacesResult.data == true && params.forceInvite.not()) {
                                    // Keeps the lookup error but attaches Unit as data, since
                                    // sign-in itself succeeded.
                                    Result.Error(hasSpacesResult.error, Unit)
                                } else {
                                    if (preferences.invitationCode.isNotEmpty()) {
                                        joinToSpace(
                                            JoinToSpaceUseCase.Params(
                                                code = preferences.invitationCode,
                                                email = null
                                            )
                                        )

                                        // As on the success path, the join outcome is ignored and
                                        // the lookup error is returned with Unit data.
                                        Result.Error(hasSpacesResult.error, Unit)
                                    } else {
                                        return Result.Error(AuthErrorResult.NoInvitationCodeException)
                                    }
                                }
                            }
                        }
                    }
                }.fold(
                    onSuccess = { Result.Success(it) },
                    onFailure = {
                        Result.Error<Result<Unit>>(
                            SpaceErrorResult.General(message = null, throwable = it)
                        )
                    }
                ).fold(
                    success = { Result.Success(it) },
                    error = { errorResult ->
                        errorResult.throwable?.loginErrorMessage(
                            gson = gson,
                            resources = resources
                        )?.let {
                            // Replaces the error only when loginErrorMessage yields text from the
                            // throwable; otherwise the error passes through unchanged. Errors the
                            // block returns without throwing are outer successes, so they skip
                            // this mapping and the last fold unwraps them as they are.
                            Result.Error<Result<Unit>>(AuthErrorResult.Other(it))
                        } ?: Result.Error<Result<Unit>>(errorResult)
                    }
                ).fold(
                    success = { it },
                    error = { Result.Error(it) }
                )
            }

            is SignInUseCase.Params.Facebook -> {
                try {
                    updateFCMToken()

                    val result =
                        authRepository.signInWithFacebook(FacebookJwtRequest(token = params.token))
                    // A null authenticationToken leaves the stored token unchanged and still
                    // returns Success.
                    result.authenticationToken?.let { settings.authToken = it }

                    Result.Success(Unit)
                } catch (e: Exception) {
                    // The message is computed twice, once as the message and once inside a new
                    // Exception, so the original exception is not kept as the throwable.
                    Result.Error(
                        SpaceErrorResult.General(
                            message = e.errorMessage(
                                gson = gson,
                                resources = resources
                            ),
                            throwable = Exception(
                                e.errorMessage(
                                    gson = gson,
                                    resources = resources
                                )
                            )
                        )
                    )
                }
            }

            is SignInUseCase.Params.Google -> {
                try {
                    updateFCMToken()

                    val result =
                        authRepository.signInWithGoogle(GoogleJwtRequest(idToken = params.idToken))
                    // As in the Facebook branch, a missing token still yields Success.
                    result.authenticationToken?.let { settings.authToken = it }

                    Result.Success(Unit)
                } catch (e: Exception) {
                    // Same mapping as the Facebook branch: the readable message becomes both the
                    // message and a fresh Exception.
                    Result.Error(
                        SpaceErrorResult.General(
                            message = e.errorMessage(
                                gson = gson,
                                resources = resources
                            ),
                            throwable = Exception(
                                e.errorMessage(
                                    gson = gson,
                                    resources = resources
                                )
                            )
                        )
                    )
                }
            }
        }
}
