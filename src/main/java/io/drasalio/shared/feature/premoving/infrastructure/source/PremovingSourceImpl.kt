/*
 * Reads premoving space documents from the premoving_space Firestore collection by id and wraps
 * each outcome in a Result. Both methods fetch the same document, so each call costs one read. Any
 * throwable from the fetch or from decoding is reported as ItemNotFound, whatever its cause.
 */
package io.drasalio.shared.feature.premoving.infrastructure.source

import dev.gitlive.firebase.firestore.CollectionReference
import dev.gitlive.firebase.firestore.FirebaseFirestore

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.premoving.data.source.PremovingSource
import io.drasalio.shared.feature.premoving.infrastructure.error.PremovingErrorResult
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingActionDto
import io.drasalio.shared.feature.premoving.infrastructure.model.PremovingSpaceDto

class PremovingSourceImpl(private val firestore: FirebaseFirestore) : PremovingSource {

    /**
     * Lazy, so the collection reference is first built when a method runs, not when the source is
     * constructed.
     */
    private val premovingSpaceCollection: CollectionReference by lazy {
        firestore.collection(PremovingSpaceCollection)
    }

    /**
     * Decodes the whole document as PremovingSpaceDto and returns only its actions. If any part of
     * the document fails to decode, the entire call fails, even when the actions alone were
     * readable.
     */
    override suspend fun getActions(spaceId: String): Result<List<PremovingActionDto>> {
        return try {
            val snapshot = premovingSpaceCollection.document(spaceId).get()
            val premovingSpace = snapshot.data<PremovingSpaceDto>()
            premovingSpace.actions.toSuccess()
        } catch (t: Throwable) {
            Result.Error(error = PremovingErrorResult.ItemNotFound)
        }
    }

    override suspend fun getPremovingSpace(spaceId: String): Result<PremovingSpaceDto> {
        return try {
            val snapshot = premovingSpaceCollection.document(spaceId).get()
            snapshot.data<PremovingSpaceDto>().toSuccess()
        } catch (t: Throwable) {
            Result.Error(error = PremovingErrorResult.ItemNotFound)
        }
    }

    private companion object {

        const val PremovingSpaceCollection = "premoving_space"
    }
}
