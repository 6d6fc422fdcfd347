/*
 * Builds a provisioned-invitation command from the captured invitation fields and posts it as JSON
 * with space authentication. It returns the decoded command response as a success. The class is a
 * suspend function value, so invoking it runs the request. It reads client and provider from the
 * SpaceApiImpl it holds.
 */
package io.drasalio.shared.feature.myspace.infrastructure.remote

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.drasalio.shared.common.data.model.CommandResponseDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.infrastructure.model.CreateProvisionedInvitationDto

internal class SpaceApiImplCreateProvisionedInvitationClosure2(
    private val permissionTargetId: String,
    private val userTemplate: String,
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val language: String,
    private val sendEmail: Boolean,
    private val spaceApiImpl: SpaceApiImpl,
) : suspend () -> Result<CommandResponseDto> {
    /**
     * Any exception from the post or from decoding the body propagates to whoever invokes this,
     * because nothing here catches it.
     */
    override suspend fun invoke(): Result<CommandResponseDto> {
        val createInvitationDto =
            CreateProvisionedInvitationDto(
                permissionTargetId,
                userTemplate,
                email,
                firstName,
                lastName,
                language,
                sendEmail,
            )
        return spaceApiImpl.client
            .post("/api/v1/authentication/commands/create-provisioned-invitation") {
                spaceAuth(spaceApiImpl.provider)
                contentType(ContentType.Application.Json)
                // Sending the DTO object with a JSON content type relies on content negotiation
                // being installed on the client to serialize it.
                setBody(createInvitationDto)
            }.body<CommandResponseDto>()
            .toSuccess()
    }
}
