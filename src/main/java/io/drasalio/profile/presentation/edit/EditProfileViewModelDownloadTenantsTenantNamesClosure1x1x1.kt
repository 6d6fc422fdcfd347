/*
 * Binds the view model and one tenant id into a suspending function object that takes a
 * CoroutineScope, so it can be passed where such a lambda is expected.
 */
package io.drasalio.profile.presentation.edit

import io.drasalio.core.domain.model.TenantDetail
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.CoroutineScope

/** Loads the details of a single tenant by its id. */
internal class EditProfileViewModelDownloadTenantsTenantNamesClosure1x1x1(
    private val viewModel: EditProfileViewModel,
    private val id: String,
) : suspend (CoroutineScope) -> Result<TenantDetail> {
    /**
     * Returns the Result from getTenantDetail for the stored id unchanged, with no mapping or
     * error handling here.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<TenantDetail> =
        viewModel.getTenantDetail(id)
}
