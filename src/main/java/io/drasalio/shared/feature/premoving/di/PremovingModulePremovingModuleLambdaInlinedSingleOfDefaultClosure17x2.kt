/*
 * Creates a PremovingSourceImpl for Koin by resolving the FirebaseFirestore instance bound in the
 * given scope and passing it positionally as the sole constructor argument.
 */
package io.drasalio.shared.feature.premoving.di

import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.drasalio.shared.feature.premoving.infrastructure.source.PremovingSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedSingleOfDefaultClosure17x2 : (Scope, ParametersHolder) -> PremovingSourceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PremovingSourceImpl {
        val firestore: FirebaseFirestore = scope.get()
        return PremovingSourceImpl(firestore)
    }
}
