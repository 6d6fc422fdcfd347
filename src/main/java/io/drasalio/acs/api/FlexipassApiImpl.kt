/*
 * Implements door listing and opening with a Ktor client, sending one GET per call authorised
 * through spaceAuth with the shared token provider. runCatchingNetwork wraps each request so its
 * outcome comes back as a Result.
 */
package io.drasalio.acs.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.drasalio.acs.data.model.flexipass.DoorDto
import io.drasalio.shared.common.extension.spaceAuth
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.model.Result

import kotlin.Unit

class FlexipassApiImpl(
  private val client: HttpClient,
  private val provider: TokenProvider,
) : FlexipassApi {

  override suspend fun getDoorList(spaceId: String): Result<List<DoorDto>> =
    runCatchingNetwork {
      client
        .get("https://door-service.example/space/$spaceId/list-doors") {
          spaceAuth(provider)
        }
        .body<List<DoorDto>>()
        .toSuccess()
    }

  override suspend fun openDoor(
    doorId: String,
    spaceId: String,
  ): Result<Unit> =
    runCatchingNetwork {
      // Opening a door is a GET too. The response body is never read, and a returned response is
      // turned into a Unit success.
      client.get(
        urlString = "https://door-service.example/space/$spaceId/open-door/$doorId",
      ) { spaceAuth(provider) }.let {
        Unit.toSuccess()
      }
    }
}
