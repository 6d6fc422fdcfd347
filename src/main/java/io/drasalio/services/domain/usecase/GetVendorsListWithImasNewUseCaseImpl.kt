/*
 * Fetches a page of vendors for a category and fills in each vendor's occupancy from per-vendor
 * data. The vendor list must load first, and its error is returned unchanged. Enabled checks then
 * run one after another, the data fetches for enabled ids run concurrently, and the resulting
 * id-to-data map is applied to every vendor.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.services.util.toOccupancy
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GetVendorsListWithImasNewUseCaseImpl(
    private val getVendorsList: GetVendorsListUseCase,
    private val isImasEnabled: IsImasEnabledUseCase,
    private val getImasData: GetIMASDataUseCase
) : GetVendorsListWithImasNewUseCase {

    override suspend fun invoke(
        params: GetVendorsListWithImasNewUseCase.Params
    ): Result<List<ServiceViewItem>> {
        // The early return passes the list error straight through, so no per-vendor calls are
        // made.
        val vendors = when (
            val result = getVendorsList(
                params = GetVendorsListUseCase.Params(
                    category = params.category,
                    offset = params.offset,
                    count = params.count
                )
            )
        ) {
            is Result.Error -> return result
            is Result.Success -> result.data
        }

        val imasVendorsIds = coroutineScope {

            vendors
                .map { it.id }
                .mapNotNull { id ->
                    id.takeIf {
                        // A failed check and a false result both exclude the id, and each check is
                        // awaited before the next starts.
                        isImasEnabled(IsImasEnabledUseCase.Params(it)).getOrNull() == true
                    }
                }
                .map {
                    async {
                        // A failed fetch gives null, which filterNotNull drops, so that vendor
                        // gets no occupancy and the whole call still succeeds.
                        getImasData(it).getOrNull()?.let { data ->
                            it to data
                        }
                    }
                }
                .awaitAll()
                .filterNotNull()
                .toMap()
        }

        return vendors
            .map {
                // Every vendor's occupancy is overwritten, and it becomes null when the id has no
                // entry in the map.
                it.copy(
                    occupancy = imasVendorsIds[it.id]?.toOccupancy()
                )
            }
            .toSuccess()
    }
}
