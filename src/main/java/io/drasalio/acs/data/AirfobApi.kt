/*
 * Declares one remote call that issues an Airfob card for a space.
 */
package io.drasalio.acs.data

import io.drasalio.acs.data.model.airfob.AirfobIssueCardResponseDto
import io.drasalio.shared.common.model.Result

interface AirfobApi {

    suspend fun issueCard(spaceId: String): Result<AirfobIssueCardResponseDto>
}
