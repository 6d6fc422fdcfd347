/*
 * Suspending function object that packs three FormBase values into a Triple, in order.
 */
package com.belretec.messenger.chat

class TripleLambda : suspend (FormBase, FormBase, FormBase) -> Triple<FormBase, FormBase, FormBase> {

    override suspend operator fun invoke(first: FormBase, second: FormBase, third: FormBase) = Triple(first, second, third)
}
